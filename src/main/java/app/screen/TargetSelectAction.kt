package app.screen

import androidx.compose.runtime.MutableState

/** A target picked in the timer dropdown: [label] becomes the chosen target and the menu closes. */
class TargetSelectAction(
    private val menu: MutableState<*>,
    private val label: String,
    private val target: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as MutableState<String>).value = label
        (menu as MutableState<Boolean>).value = false
    }
}
