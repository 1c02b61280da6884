/*
 * Passes each side effect of an MVI view model to a non-suspending callback.
 */
package effects

import androidx.compose.runtime.Composable
import app.core.mvi.MviViewModel
import app.core.mvi.collectSideEffect

@Composable
fun <F> ObserveEffects(viewModel: MviViewModel<*, F>, key: Any?, onEffect: (F) -> Unit) =
    viewModel.collectSideEffect(key) { onEffect(it) }
