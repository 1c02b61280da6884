package app.actions

import androidx.compose.runtime.MutableState

/**
 * The home menu's visibility (kind 5, the only one): true shows it, false hides it, anything else
 * flips it.
 */
class MenuToggle(private val state: MutableState<Boolean>, kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        state.value = arg as? Boolean ?: !state.value
    }
}
