package app.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.screen.ComposableSlotLambda

/** The home screen's floating menu button, for callers that pass the composer by hand. */
class OverlayContent(private val state: MutableState<*>, private val payload: Any?, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ComposableSlotLambda(state, payload, kind).invoke(scope) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
