/*
 * Turns a settings row index into a no-argument callback that passes the matching SettingOptions
 * value to onClick.
 */
package app.settings

import com.evmelin.wallpaper.walls.and.paper.core.utils.SettingOptions

class OptionClickHandler(private val onClick: (SettingOptions) -> Unit, private val index: Int) :
    () -> Unit {
    override fun invoke() {
        // Any index outside 0 to 3, negative ones included, yields CONSENT.
        when (index) {
            0 -> onClick.invoke(SettingOptions.PRIVACY_POLICY)
            1 -> onClick.invoke(SettingOptions.THEME)
            2 -> onClick.invoke(SettingOptions.SHARE_APP)
            3 -> onClick.invoke(SettingOptions.FEEDBACK)
            else -> onClick.invoke(SettingOptions.CONSENT)
        }
    }
}
