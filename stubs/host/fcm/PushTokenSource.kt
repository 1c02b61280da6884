// Stands in for Firebase Cloud Messaging's token source: one random token per install, kept in the stand-in's own preferences file.
package host.fcm

import android.content.Context
import java.util.UUID

object PushTokenSource {
    /** The install's push token; the first call creates it. */
    fun token(context: Context): String {
        val prefs = context.getSharedPreferences("push_token", Context.MODE_PRIVATE)
        return prefs.getString("token", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
    }
}
