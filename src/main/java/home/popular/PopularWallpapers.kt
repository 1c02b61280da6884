/*
 * Draws the popular-wallpapers screen from PopularViewModel. PopularWallpapers collects the model
 * and the loading and refreshing flows, then passes them to PopularContent together with callback
 * objects built on the view model, and finally collects the view model's effects. PopularContent
 * keeps local copies of the two flags and shows a spinner for the initial and loading models. For
 * ShowData it passes the list to its handler and draws the grid with the current column count.
 */
package home.popular

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.settings.ScreenResumedLogger
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import home.categories.ui.ImagesGridView
import icons.loadingIndicator
import app.categories.detail.ListUpdateLambda
import app.favorite.ItemCallbackLambda3
import app.favorite.ItemClickCallback
import app.screen.ActionLambda
import androidx.lifecycle.compose.LocalLifecycleOwner
import mvi.collectEffects
import mvi.collectState
import app.shared.SharedViewModel

@Composable
fun PopularContent(
    model :ModelHolder,
    handler:ListUpdateLambda,
    loading:Boolean,
    refreshing:Boolean,onOverlayToggle: GridAction,
    onLoadMore: GridAction,
    onItemClick: ItemCallbackLambda3
) {
    // These are local copies that this composable can change itself, as the ShowError branch does,
    // and the overlay action receives one of them; the effects below copy in new parameter values.
    val loadingState = remember { mutableStateOf(loading) }
    val refreshingState = remember { mutableStateOf(refreshing) }
    val scrollState = rememberLazyGridState()
    // Recomposes the screen whenever the app-wide column setting changes.
    val columns by AppState.gridColumns.collectAsState()

    // Also keyed on the local flag, which a pull sets: a load that ends between two frames leaves
    // `loading` unchanged here.
    LaunchedEffect(loading, loadingState.value) {
        loadingState.value = loading
    }
    // Only this effect writes refreshingState here, so it trails the parameter by one
    // recomposition.
    LaunchedEffect(refreshing) {
        refreshingState.value = refreshing
    }

    Box(Modifier.fillMaxSize()
        .padding(
            bottom = WindowInsets.safeContent
                .asPaddingValues()
                .calculateBottomPadding()
        ),
        contentAlignment = Alignment.Center){

        // ShowError draws nothing in the box; it only clears the local loading flag.
        when (model) {
            is ShowInitial -> loadingIndicator()
            is ShowLoading->loadingIndicator()
            is ShowError -> loadingState.value = false
            is ShowData -> {
                // This runs during composition, so the handler receives the list again on every
                // recomposition with ShowData, not only when the list changes.
                handler.invoke(model.wallpapers)
                // The grid reads the local flags rather than the parameters, so a value set
                // locally shows before the view model's flows change.
                ImagesGridView(
                    gridState = scrollState,
                    items = model.wallpapers,
                    columns = columns,
                    loading = loadingState.value,
                    refreshing = refreshingState.value,
                    onItemClick = ItemClickCallback(1, onItemClick, model),
                    onLoadMore = onLoadMore,
                    onOverlayToggle = ActionLambda(9, loadingState, onOverlayToggle)
                )
            }
        }
    }
}
@Composable
fun PopularWallpapers(
    sharedViewModel: SharedViewModel,
    viewModel: PopularViewModel,
    onItemClicked: WallpaperClick) {

    //model
    val state by collectState(viewModel)
    val lifecycleOwner = LocalLifecycleOwner.current
    // loadingState and refreshingState are the view model's mutable flows themselves, so each
    // collected value is whatever loadWallpapers or handleEvent last wrote.
    val loading by viewModel.loadingState.collectAsState()

    val refreshing by viewModel.refreshingState.collectAsState()
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner, ScreenResumedLogger.instance)

    // Argument order matters: the first GridAction fills onOverlayToggle and the
    // second fills onLoadMore.
    PopularContent(
        state, ListUpdateLambda(sharedViewModel, 1), loading,
        refreshing,
        GridAction(viewModel, 0),
        GridAction(viewModel, 1),
    ItemCallbackLambda3(viewModel, 1)
    )
    // Collected after the content is composed; navigation effects reach onItemClicked through
    // OpenViewerCollector.
    collectEffects(viewModel, null, OpenViewerCollector(null, onItemClicked))
}
