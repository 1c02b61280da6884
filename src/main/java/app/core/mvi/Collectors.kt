/*
 * Compose bridges for MviViewModel: the state flow becomes Compose State, and effects are
 * collected under the lifecycle.
 */
package app.core.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Readers recompose each time state emits a new value.
 */
@Composable
fun <S> MviViewModel<S, *>.collectState(): State<S> = state.collectAsState()

/** Delivers each effect once to [onEffect] while the screen is at least started. */
@Composable
fun <F> MviViewModel<*, F>.collectSideEffect(key: Any? = null, onEffect: suspend (F) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect restarts whenever the view model, the key or the lifecycle owner changes.
    LaunchedEffect(this, key, lifecycleOwner) {
        // Collection is cancelled when the lifecycle falls below STARTED and begins again once it
        // returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            effects.collect { onEffect(it) }
        }
    }
}
