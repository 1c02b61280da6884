package app.core.mvi

import androidx.lifecycle.ViewModel
import connectivity.ConnectivityManagerService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Screen state plus one-off effects; the root of every view-model base in the app. */
abstract class MviViewModel<S, F>(
    initialState: S,
    val connectivityManagerService: ConnectivityManagerService,
) : ViewModel() {
    val state: MutableStateFlow<S> = MutableStateFlow(initialState)

    /** Buffered, so that an effect sent with tryEmit is not dropped while it is being collected. */
    val effects: MutableSharedFlow<F> = MutableSharedFlow(extraBufferCapacity = 16)
    val events get() = effects
}
