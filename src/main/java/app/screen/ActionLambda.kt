package app.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import navigation.dialog.DialogNavigation

/**
 * A no-argument action picked by kind. Kind 9 (a grid's pull to refresh) shows the indicator at
 * once, then refreshes; kind 18 dismisses a dialog entry; the others run the action in b.
 */
class ActionLambda(private val kind: Int, private val a: Any?, private val b: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            9 -> {
                (a as MutableState<Boolean>).value = true
                (b as () -> Unit)()
            }
            18 -> (a as DialogNavigation).dismiss(b as NavBackStackEntry)
            else -> (b as () -> Unit)()
        }
    }
}
