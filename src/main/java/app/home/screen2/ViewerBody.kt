package app.home.screen2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.constraint.ConstraintLayoutState
import app.navigation.NavigateBackAction
import app.navigation.ScreenContentLambda
import app.typeface.TypefaceCompatBase
import app.wallpaper.compose.ComposeLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * The viewer's body (in its compiled static form, hence [vm]): the pager with its header and
 * footer. The page shown goes into the shared viewer state; a card tap opens the detail there.
 */
@Composable
fun WallpapersViewModel.Compose(vm: WallpapersViewModel, modifier: Modifier) {
    val viewer = LocalViewerState.current
    val context = LocalContext.current
    val state by vm.uiState.collectAsState()
    val enabled by vm.enabled.collectAsState()
    val current by viewer.current
    LaunchedEffect(current) { vm.onPageShown(current) }
    ConstraintLayout(modifier.fillMaxSize()) {
        // Read when the pager is created: the tapped item at first, the page last shown when the
        // pager comes back after the detail. Read in this scope, which the list's arrival
        // recomposes; the enclosing one need not run again and would keep the index from before.
        val initialPage = vm.selectedIndex.value
        ConstraintContent(
            remember { mutableStateOf(Unit) }, ConstraintLayoutState(this), {}, state, initialPage, 0,
            currentComposer, enabled,
            onRefresh = { vm.onEvent(WallpapersEvent.NavigateBack) },
            expandedState = viewer.current,
            onSelect = { wallpaper, position ->
                vm.ActionLambda(vm, WallpapersEvent.OnWallpaperSelected, wallpaper, position, context)
            },
            onLoadMore = { vm.onEvent(WallpapersEvent.LoadMore) },
            pagingHelper = ComposeLambda(WallpapersResponse(), {}, { _: Any? -> }, { _: Any? -> }, {}, {}, 0, 0),
            selectedState = viewer.selected,
            resultState = viewer.showDetail,
            resultHandler = HomeEventHandler(vm, 1),
            stateUpdater = NavigateBackAction(state, 12),
        ).invoke(currentComposer, 0)
    }
}

/**
 * The detail of the wallpaper tapped in the pager. Its view model is the viewer's own (same
 * route entry); back closes the detail. [onLoadMore], [onRetry] and [navigate] belong to the
 * pager, which the detail covers.
 */
@Composable
fun ViewModelEventHandler(
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    navigate: () -> Unit,
    screenContent: ScreenContentLambda,
    selected: androidx.compose.runtime.MutableState<WallpapersResponse>,
    show: androidx.compose.runtime.MutableState<Boolean>,
) {
    val vm = hiltViewModel<WallpapersViewModel>()
    val context = LocalContext.current
    TypefaceCompatBase.ImageDetailScreen(
        selected.value,
        onBack = { show.value = false },
        onFav = { vm.onEvent(WallpapersResponseEvent(it.copy(isFavorite = !it.isFavorite))) },
        onImageDownload = { vm.onEvent(PostAction(it, PostType.TYPE_ZERO, null)) },
        showAd = { AdsLoader.showInter(context) {} },
        wallpaperHelper = screenContent,
    )
}
