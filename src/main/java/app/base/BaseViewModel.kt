package app.base

import app.core.mvi.MviViewModel
import app.typeface.ConnectivityManagerService

interface BaseEvent

interface HomeEffect

/** Base of the category screen's view model. */
abstract class BaseViewModel(
    initialState: Any,
    connectivityManagerService: ConnectivityManagerService,
) : MviViewModel<Any, HomeEffect>(initialState, connectivityManagerService) {

    abstract fun onEvent(event: BaseEvent)

    fun sendEvent(event: BaseEvent) = onEvent(event)

    open fun resetPage() {}

    /** Resets [viewModel]'s paging each time the network comes back. */
    protected suspend fun monitorNetwork(viewModel: BaseViewModel) {
        var wasConnected = true
        connectivityManagerService.isConnected.collect { connected ->
            if (connected && !wasConnected) viewModel.resetPage()
            wasConnected = connected
        }
    }
}
