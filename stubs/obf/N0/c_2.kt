// Stand-in for androidx.webkit's internal ApiFeature under its R8 name: a feature's public name (a),
// whether the framework has it (a()) and whether the installed WebView has it (b()); c holds every
// feature made.
package N0

import android.os.Build
import android.webkit.WebView

class c_2(val a: String, private val minSdk: Int) : g_2 {
    init {
        c.add(this)
    }

    fun a() = Build.VERSION.SDK_INT >= minSdk

    fun b() = a in webViewFeatures

    companion object {
        val c = HashSet<c_2>()

        /**
         * The features the WebView APK reports through its support-library glue, as androidx.webkit
         * asks for them; none when the WebView has no such glue.
         */
        private val webViewFeatures: Set<String> by lazy {
            try {
                val glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader())
                val factory = glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null)
                @Suppress("UNCHECKED_CAST")
                (factory!!.javaClass.getMethod("getSupportedFeatures").invoke(factory) as Array<String>).toSet()
            } catch (e: Exception) {
                emptySet()
            }
        }
    }
}
