package home.popular

import app.settings.ScreenResumedLogger
import base.BaseEffect
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.flow.FlowCollector

/** A tapped wallpaper: page, list, item and index. */
typealias ComposableFunction4 = (Int, List<WallpapersResponse>, WallpapersResponse, Int) -> Unit

internal val TimerMenuLabel: () -> Unit = ScreenResumedLogger.instance

/** Refresh: the list starts again from page 0 and replaces what is shown. */
suspend fun HomeLayoutContent(viewModel: PopularViewModel) {
    viewModel.loading.value = true
    viewModel.refreshing.value = false
    viewModel.page = 0
    viewModel.fetchPage()
}

/** The grid's callbacks: kind 0 refreshes, kind 1 loads the next page. */
class DropdownMenuClickAction(private val viewModel: PopularViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onEvent(CategoriesDetailUpdate)
            else -> viewModel.onEvent(ViewModelEventHandler)
        }
    }
}

/** Opens the viewer on the view model's navigation effect. */
class LayoutIds(unused: Any?, private val onItemClicked: ComposableFunction4) : FlowCollector<BaseEffect> {
    override suspend fun emit(value: BaseEffect) {
        if (value is NavigateToWallpapers) onItemClicked(value.page, value.items, value.selectedItem, value.index)
    }
}
