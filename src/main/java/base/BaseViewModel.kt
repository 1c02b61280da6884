package base

import app.core.mvi.MviViewModel
import connectivity.ConnectivityManagerService

interface BaseEvent

interface BaseEffect

/** Base of the Popular, Favorites and Settings view models: [onEvent] hands events to [handleEvent]. */
abstract class BaseViewModel<S, E : BaseEvent>(
    initialState: S,
    connectivityManagerService: ConnectivityManagerService,
) : MviViewModel<S, BaseEffect>(initialState, connectivityManagerService) {
    val uiState get() = state

    open fun onEvent(event: E) = handleEvent(event)

    open fun handleEvent(event: E) {}
}
