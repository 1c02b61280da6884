package app.home.screen

/**
 * The Categories tab's click (mode 4): marks the category screen as the current tab, then hands
 * the category on. [callback] is the tab host's own adapter, so it takes any argument.
 */
@Suppress("UNCHECKED_CAST")
fun CategoryCallbackAdapter(callback: (Int) -> Unit) = CategoryCallbackAdapter(callback as (Any?) -> Unit, 4)
