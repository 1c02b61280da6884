package app.screen

import androidx.compose.runtime.MutableState

/** The floating menu button (kind 5, the only one): flips the menu state and keeps the button shown. */
class HomeVisibilityAction(
    kind: Int,
    private val menuState: MutableState<*>,
    private val state: (Any?) -> Unit,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val menu = menuState as MutableState<Boolean>
        menu.value = !menu.value
        state(true)
    }
}
