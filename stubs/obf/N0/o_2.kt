// Stand-in for androidx.webkit's WebViewFeatureInternal under its R8 name: the features, with the
// first API level whose framework has them (none for WebView-only ones); reading one registers all.
package N0

object o_2 {
    val a = c_2("VISUAL_STATE_CALLBACK", 23)
    val b = c_2("OFF_SCREEN_PRERASTER", 23)
    val c = c_2("DISABLED_ACTION_MODE_MENU_ITEMS", 24)
    val d = c_2("SAFE_BROWSING_ENABLE", 26)
    val e = c_2("START_SAFE_BROWSING", 27)
    val f = c_2("FORCE_DARK", 29)
    val g = c_2("ALGORITHMIC_DARKENING", 33)
    val h = c_2("DOCUMENT_START_SCRIPT", Int.MAX_VALUE)
}
