// Stand-in for the theme wrapper ResourcesCompat loads drawables through: a context whose theme can be
// replaced by another one.
package wrapper

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper

class ThemedContextWrapper(base: Context) : ContextThemeWrapper(base, 0) {
    var overrideTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()
}
