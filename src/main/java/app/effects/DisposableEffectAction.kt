package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

/**
 * The nav host's back-handling effect (kind 5, the only one): when the host leaves the composition
 * the controller stops taking back presses.
 */
class DisposableEffectAction(private val navController: NavController, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        navController.enableOnBackPressed(false)
    }
}
