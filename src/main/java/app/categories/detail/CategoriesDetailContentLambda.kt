package app.categories.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import banner.BottomBanner
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.components.ImagesGridView
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import progress.LoadingIndicator
import topbar.TopBar
import unnamed.bodyTextStyle

/**
 * The category screen inside a ConstraintLayout: a column with the title bar and a body chosen by
 * state, and the banner box pinned to the bottom above it. [first] runs whenever the list is shown,
 * [second] asks for the next page, and a grid click goes to [third] as an [OnNavigate].
 */
@Composable
fun ConstraintLayoutScope.CategoriesDetailContentLambda(
    state: HomeUiState,
    first: () -> Unit,
    showOverlay: Boolean,
    category: Categories,
    onBack: () -> Unit,
    loading: Boolean,
    onRefresh: () -> Unit,
    second: () -> Unit,
    third: (CategoryEvent) -> Unit,
) {
    val (topRef, bottomRef) = createRefs()
    // zIndex 1 keeps the column under the banner wherever they overlap.
    Column(
        modifier = Modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .constrainAs(topRef, ConstraintBlock.fillParentConstraints)
            .fillMaxSize()
            .zIndex(1f),
    ) {
        TopBar(category.description, onBack = onBack)
        // Created outside the when, so the scroll position survives a state passing through.
        val listState = rememberLazyGridState()
        when (state) {
            HomeState -> Box(modifier = Modifier.fillMaxSize().padding(20.dp)) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            }
            is EmptyState -> NoData()
            // A category the server has no wallpapers for reads the same as a failed load.
            is ShowData -> if (state.data.isEmpty()) NoData() else {
                first()
                // The tapped wallpaper opens in the viewer with this category's list.
                val handler = { list: List<WallpapersResponse>, item: WallpapersResponse, index: Int, _: String? ->
                    third(
                        OnNavigate(
                            HomeNavModel(
                                0, list, item, index, TabType.CATEGORIES,
                                title = category.description ?: "",
                                categories = listOf(category),
                            )
                        )
                    )
                }
                ImagesGridView(
                    listState,
                    state.data,
                    TableType.TYPE_THREE,
                    isRefreshing = loading,
                    showLoader = showOverlay,
                    onClick = { index, item -> HomeBlockLambda(handler, state, category, 0)(index, item) },
                    loadMore = second,
                    onRefresh = onRefresh,
                )
            }
            is ErrorState -> {}
        }
    }
    // zIndex 2 draws the banner above the column, lifted by the navigation-bar inset.
    Box(
        modifier = Modifier
            .constrainAs(bottomRef, ConstraintBlock.bottomConstraints)
            .zIndex(2f)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth(),
    ) {
        BottomBanner()
    }
}

@Composable
private fun NoData() = Box(modifier = Modifier.fillMaxSize().padding(20.dp)) {
    Text("No Data", modifier = Modifier.align(Alignment.Center), style = bodyTextStyle(Color.White))
}
