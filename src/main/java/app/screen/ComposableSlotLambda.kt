package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Composable content shared by two screens: kind 0 fills the timer dropdown menu,
 * any other kind draws the home screen's animated content.
 */
class ComposableSlotLambda(
    private val menuState: MutableState<*>,
    private val payload: Any?,
    private val kind: Int,
) : Lambda<Unit>(3), @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(scope: Any?) {
        // Kind decides what payload must be: kind 0 casts it to MutableState, any other kind to
        // MenuToggle, so a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                for (number in WallpaperTargets.labelResIds) {
                    val s = androidx.compose.ui.res.stringResource(number.toInt())
                    val lambda = TimerMenuLabel(s, 0)
                    // Keyed on the resolved label, so the click action is rebuilt only when the
                    // label text changes, such as after a locale change.
                    val onClick = androidx.compose.runtime.remember(s) {
                        TargetSelectAction(menuState, s, payload as MutableState<*>)
                    }
                    androidx.compose.material3.DropdownMenuItem(text = lambda, onClick = onClick)
                }
            }
            else -> {
                val state = payload as app.actions.MenuToggle
                // Keyed on state, so a new MenuToggle yields a fresh action instead of one
                // holding the old state.
                val onClick = androidx.compose.runtime.remember(state) { HomeVisibilityAction(5, menuState, state) }
                icons.floatingButton(menuState, onClick)
            }
        }
    }
}
