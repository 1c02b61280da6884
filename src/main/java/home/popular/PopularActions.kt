package home.popular

import base.BaseEffect
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.flow.FlowCollector

/** A tapped wallpaper: page, list, item and index. */
typealias WallpaperClick = (Int, List<WallpapersResponse>, WallpapersResponse, Int) -> Unit

/** Refresh: the list starts again from page 0 and replaces what is shown. */
suspend fun reloadFirstPage(viewModel: PopularViewModel) {
    viewModel.loading.value = true
    viewModel.refreshing.value = false
    viewModel.page = 0
    viewModel.fetchPage()
}

/** The grid's callbacks: kind 0 refreshes, kind 1 loads the next page. */
class GridAction(private val viewModel: PopularViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onEvent(Refresh)
            else -> viewModel.onEvent(LoadNextPage)
        }
    }
}

/** Opens the viewer on the view model's navigation effect. */
class OpenViewerCollector(unused: Any?, private val onItemClicked: WallpaperClick) : FlowCollector<BaseEffect> {
    override suspend fun emit(value: BaseEffect) {
        if (value is NavigateToWallpapers) onItemClicked(value.page, value.items, value.selectedItem, value.index)
    }
}
