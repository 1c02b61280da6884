/*
 * Base for the Random tab's view models: events dispatch to an extension handler that each
 * subclass defines, and onReset runs when connectivity returns after a loss.
 */
package feature.home.random

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.core.mvi.MviViewModel
import app.core.mvi.collectSideEffect
import kotlinx.coroutines.launch
import app.core.mvi.collectState as collectMviState

interface RandomEffect

/** The Random tab's base: events handled as receivers, a reset when the network comes back. */
abstract class BaseViewModel<S, E, F>(
    initialState: S,
    connectivityManagerService: ConnectivityManagerService,
) : MviViewModel<S, F>(initialState, connectivityManagerService) {

    init {
        viewModelScope.launch {
            // This starts as true, so only a false followed by a true triggers a reset, and an
            // initial true alone does not.
            var wasConnected = true
            connectivityManagerService.isConnected.collect { connected ->
                if (connected && !wasConnected) onReset()
                wasConnected = connected
            }
        }
    }

    abstract fun E.onEvent()

    /**
     * Runs the handler synchronously on the caller's thread, so any asynchronous work must be
     * launched by the subclass.
     */
    fun sendEvent(event: E) = event.onEvent()

    open fun onReset() {}
}

@Composable
fun <S> BaseViewModel<S, *, *>.collectState(): State<S> = collectMviState()

@Composable
fun <F> ObserveAsEvents(viewModel: BaseViewModel<*, *, F>, key: Any?, onEvent: suspend (F) -> Unit) =
    viewModel.collectSideEffect(key, onEvent)
