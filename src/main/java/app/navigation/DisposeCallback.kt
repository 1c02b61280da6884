package app.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController
import s0.l_2
import s0.z_2

/**
 * Undoes what an effect of app.feature.ActionLambda set up, picked by kind: 0 removes the route
 * listener from the controller, 1 marks the entry's transition complete, any other kind removes
 * the observer from the entry's lifecycle.
 */
class DisposeCallback(val kind: Int, val arg: Any?, val extra: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (arg as z_2).q.remove(extra as NavController.OnDestinationChangedListener)
            1 -> (arg as t0.h_2).onTransitionComplete(extra as l_2)
            else -> (arg as l_2).n.b(extra as LifecycleObserver)
        }
    }
}
