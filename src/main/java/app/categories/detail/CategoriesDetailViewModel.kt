package app.categories.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LifecycleOwner
import app.core.mvi.collectSideEffect
import kotlinx.coroutines.flow.MutableStateFlow

typealias CategoriesDetailViewModel = WallpaperHomeViewModel

/** The base's state flow, typed as the screen state it holds. */
@Suppress("UNCHECKED_CAST")
val WallpaperHomeViewModel.homeState: MutableStateFlow<HomeUiState>
    get() = state as MutableStateFlow<HomeUiState>

// The loader's names for the view model's flows.
val WallpaperHomeViewModel.mutableUiState get() = uiState
val WallpaperHomeViewModel.mutableShowOverlay get() = showOverlay
val WallpaperHomeViewModel.mutableLoading get() = loading

@Composable
fun WallpaperHomeViewModel.collectState(): State<HomeUiState> = homeState.collectAsState()

/**
 * The screen's one entry for events: a pull (or [CategoryEvent.LoadData]) reloads page 0, [second]
 * asks for the next page, any other event goes to the view model as it is.
 */
fun WallpaperHomeViewModel.onSendEvent(
    first: Boolean = false,
    second: Boolean = false,
    event: CategoryEvent? = null,
) {
    when {
        first || event == CategoryEvent.LoadData -> onEvent(ResetEvent)
        second -> onEvent(LoadNextPage)
        event != null -> onEvent(event)
    }
}

/** Delivers each effect once while the screen is started; [owner] only restarts the collection. */
@Composable
fun WallpaperHomeViewModel.observe(owner: LifecycleOwner?, onEffect: suspend (CategoryEffect) -> Unit) =
    collectSideEffect(owner, onEffect)

suspend fun loadPage(viewModel: WallpaperHomeViewModel, params: Map<String, Any?>) =
    suspendLoadPage(viewModel, params)
