/*
 * Draws the favorites screen from a FavoriteState and two flags: a spinner while loading, a
 * wallpaper grid when there are items, and a placeholder message when a loaded list is empty.
 * FavoriteWallpapers collects the view model's state, loading and refreshing flows and passes them
 * to FavoriteContent. It turns refresh, load-more and resume into events sent back to the view
 * model. FavoriteContent keeps local copies of both flags so a pull in the grid can show loading
 * at once, and its effects copy the parameters back in whenever they change.
 */
package app.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeContent
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginVertical
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.feature.home.components.ImagesGridView
import icons.emptyLikeIcon
import icons.loadingIcon
import ui.collectUiState
import unnamed.bodyTextStyle
import unnamed.titleTextStyle

@Composable
fun FavoriteContent(
    state: FavoriteState,
    isLoading: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClicked: (Int, WallpapersResponse, List<WallpapersResponse>) -> Unit
) {
    // Local copy of isLoading that the grid reads; the refresh callback below writes it directly,
    // before the view model reports its own flag.
    val loading = remember { mutableStateOf(isLoading) }
    // Copy of isRefreshing that is only ever replaced by the parameter's new value; nothing in
    // this function sets it otherwise.
    val refreshing = remember { mutableStateOf(isRefreshing) }
    // Remembered above the when, so the scroll position outlives the grid leaving composition
    // while the state is EmptyState and returning with ShowData.
    val gridState = rememberLazyGridState()
    // Column setting shared app-wide; the grid recomposes each time AppState.gridColumns emits a
    // new value.
    val tableView by AppState.gridColumns.collectAsState()

    // Also keyed on the local flag, which a pull sets: a refresh leaves isLoading unchanged here
    // (it raises the refreshing flag), so the copy follows isLoading again after the pull.
    LaunchedEffect(isLoading, loading.value) {
        loading.value = isLoading
    }

    LaunchedEffect(isRefreshing) {
        refreshing.value = isRefreshing
    }

    // The bottom padding keeps the content clear of the safe-content inset, such as the navigation
    // bar and gesture area.
    Box(
        Modifier
            .fillMaxSize()
            .padding(bottom = WindowInsets.safeContent.asPaddingValues().calculateBottomPadding())
        ,
        contentAlignment = Alignment.Center
    ) {
        // EmptyState and any other unmatched state draw nothing, so the box stays blank; only
        // ShowData with an empty list shows the placeholder.
        when (state) {
            is LoadingState -> {
                loadingIcon()
            }

            is EmptyState -> {}

            is ShowData -> {
                if (state.wallpapers.isNotEmpty()) {
                    // The click lambda adds the whole current list to the index and item, so the
                    // caller receives all three.
                    ImagesGridView(
                        gridState,
                        state.wallpapers,
                        tableView,
                        loading.value,
                        refreshing.value,
                        { index, wallpaper -> onItemClicked(index, wallpaper, state.wallpapers) },
                        onLoadMore,
                        {
                            // Raising the local flag first lets the grid show loading as soon as
                            // the pull happens, ahead of any update from the view model.
                            loading.value = true
                            onRefresh()
                        }
                    )
                } else {
                    // Placeholder for a successful load that returned no favorites.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        emptyLikeIcon(modifier = Modifier.size(70.dp), color = Color.White)
                        MarginVertical(4)
                        Text(
                            text = "Favorite",
                            style = titleTextStyle(Color.White)
                        )

                        MarginVertical(4)
                        Text(
                            text = "Liked Wallpapers will appear here",
                            style = bodyTextStyle(Color.Gray)
                        )
                    }
                }
            }

            else -> {}
        }
    }
}


@Composable
fun FavoriteWallpapers(
    viewModel: FavoriteViewModel,
    onItemClicked: (Int, WallpapersResponse, List<WallpapersResponse>) -> Unit
) {
    val state by viewModel.collectUiState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val loading by viewModel.loading.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    // Each ON_RESUME sends OnResumeEvent, which the view model handles by setting loading and
    // reloading from page 0.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {
        viewModel.onEvent(FavoriteEvent.OnResumeEvent)
    }

    FavoriteContent(state, loading, refreshing, { viewModel.onEvent(FavoriteEvent.OnRefreshEvent) }, { viewModel.onEvent(FavoriteEvent.OnPageLoadedEvent) }, onItemClicked)
}
