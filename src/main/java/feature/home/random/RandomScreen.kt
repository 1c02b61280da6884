/*
 * Composables for the random wallpaper grid. RandomWallpapers collects the state and the loading
 * and refreshing flags from RandomViewModel and hands them to RandomContent, which draws according
 * to the model type. User actions go back as events: retry sends LoadNextPage, the refresh action
 * sends Refresh, and a tap sends OnNavigate. The view model answers a tap with a
 * NavigateToWallpapers effect, which RandomWallpapers turns into its onItemClicked callback with
 * the page added. RandomContent also passes the shown list to SharedViewModel.
 */
package feature.home.random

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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.feature.home.components.ImagesGridView

@Composable
fun RandomWallpapers(
    sharedViewModel: SharedViewModel,
    viewModel: RandomViewModel,
    onItemClicked: (Int, List<WallpapersResponse>, WallpapersResponse, Int) -> Unit
) {
    val screenState by viewModel.collectState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val loading by viewModel.loading.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    // This only logs on resume; nothing is reloaded when the screen comes back.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {
        println("Screen resumed")
    }

    RandomContent(
        state = screenState,
        onListUpdate = sharedViewModel::onListUpdate,
        loading = loading,
        refreshing = refreshing,
        onRetry = { viewModel.sendEvent(RandomEvent.LoadNextPage) },
        onRefresh = { viewModel.sendEvent(RandomEvent.Refresh) },
        onItemClicked = { items, selectedItem, index ->
            viewModel.sendEvent(
                OnNavigate(
                    items, selectedItem, index
                )
            )
        }
    )

    // Only NavigateToWallpapers is handled here; any other effect is ignored.
    ObserveAsEvents(viewModel, null){
        when(it){
            is NavigateToWallpapers -> {
                // The page passed on is the view model's counter, which is the next page to load.
                // For example, after pages 0 and 1 have loaded, it is 2.
                onItemClicked(it.page, it.items, it.selectedItem, it.index)
            }
        }
    }
}

@Composable
fun RandomContent(
    state: RandomModel,
    onListUpdate: (List<WallpapersResponse>) -> Unit,
    loading: Boolean,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onItemClicked: (List<WallpapersResponse>, WallpapersResponse, Int) -> Unit
) {
    // These are local copies seeded from the view model's flags, so the refresh action below can
    // set isLoading at once, before the view model's flag arrives.
    var isLoading by remember { mutableStateOf(loading) }
    var isRefreshing by remember { mutableStateOf(refreshing) }
    val gridState = rememberLazyGridState()
    val gridColumns by AppState.gridColumns.collectAsState()

    // Keep the local flags in sync with the values coming from the view model
    // Keyed on the local flag too: a load that starts and ends between two frames never changes
    // `loading` as seen here, and the flag set by a pull would otherwise stay on (and block the
    // next pull).
    LaunchedEffect(loading, isLoading) {
        isLoading = loading
    }
    // This is keyed on refreshing only, since nothing in this composable sets isRefreshing.
    LaunchedEffect(refreshing) {
        isRefreshing = refreshing
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = WindowInsets.safeContent.asPaddingValues().calculateBottomPadding()),
        contentAlignment = Alignment.Center
    ) {
        // LoadingMore is set just before ShowData or Empty in the view model, so it is usually
        // replaced before a frame is drawn. Any other state leaves the box empty.
        when (state) {
            is RandomModel.Loading -> LoadingView()
            is RandomModel.LoadingMore -> LoadingView()
            is RandomModel.Empty -> {
                // Empty draws nothing; it only clears the local loading flag that a refresh may
                // have set.
                isLoading = false
            }
            is ShowData -> {
                // This runs on every recomposition of this branch, so SharedViewModel receives the
                // list again each time, not only when it changes.
                onListUpdate(state.wallpapers)
                // The tap lambda adds the current list so the effect can carry it. The last lambda
                // is the refresh action.
                ImagesGridView(
                    gridState,
                    state.wallpapers,
                    gridColumns,
                    isLoading,
                    isRefreshing,
                    { index, item -> onItemClicked(state.wallpapers, item, index) },
                    onRetry,
                    {
                        // The flag is set locally first so the grid shows loading straight away.
                        // The view model's loading flag then brings it back to false through the
                        // effect above.
                        isLoading = true
                        onRefresh()
                    }
                )
            }
            else -> {}
        }
    }
}
