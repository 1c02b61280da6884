package app.home.screen

import app.navigation.HomeActionLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * A wallpaper tapped in a tab's grid, as (page, list, item, index, tab). Kind 0 opens the viewer
 * through the HomeActionLambda in target; kind 1 hands the tap to the holder in target.
 */
class CategoryHolder(private val target: Any, private val kind: Int) :
    (Int, List<WallpapersResponse>, WallpapersResponse, Int, TabType) -> Unit {
    override fun invoke(page: Int, list: List<WallpapersResponse>, item: WallpapersResponse, index: Int, tabType: TabType) {
        when (kind) {
            0 -> (target as HomeActionLambda).invoke(HomeNavModel(page, list, item, index, tabType, title = tabType.title))
            else -> (target as CategoryHolder).invoke(page, list, item, index, tabType)
        }
    }
}

typealias LazyGridScopeAction = CategoryHolder
