package app.home.screen

import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

import app.home.screen.HomeFlowCollector
import app.home.screen3.ConnectivityCallbackBlock

// Collects the latest connectivity updates into the home view model
class HomeFlowCollectSuspend(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {

        val cm = viewModel.connectivityManager

        // collectLatest cancels handling of an older update when a newer one arrives, and suspends
        // until the flow ends.
        callbackFlow(ConnectivityCallbackBlock(cm))
            .collectLatest(HomeFlowCollector(viewModel))
    }
}
