package app.typeface

import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File
import java.io.InputStream

/** Helpers of the typeface and bounds code in TypefaceCompatBase. */
object CompatUtils {
    /** A new empty file in the cache folder, or null when none can be made. */
    fun getTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /** Copies the raw resource [id] into [file]; false when that fails. */
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean =
        TypefaceCompatUtil.copyToFile(file, resources, id)

    /** Copies [stream] into [file]; false when that fails. */
    fun copyStreamToFile(file: File, stream: InputStream): Boolean = TypefaceCompatUtil.copyToFile(file, stream)

    /**
     * Puts [args] in place of the template's `%s` in turn; arguments left over are appended in
     * square brackets, so no argument is lost (Guava's lenientFormat).
     */
    fun formatMessage(template: String, vararg args: Any?): String {
        val message = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var next = 0
        while (next < args.size) {
            val at = template.indexOf("%s", start)
            if (at == -1) break
            message.append(template, start, at).append(args[next++])
            start = at + 2
        }
        message.append(template, start, template.length)
        if (next < args.size) {
            message.append(" [").append(args[next++])
            while (next < args.size) message.append(", ").append(args[next++])
            message.append(']')
        }
        return message.toString()
    }
}
