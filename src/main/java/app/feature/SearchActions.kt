package app.feature

import app.navigation.HomeActionLambda
import app.navigation.NavActionLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** Leaves search: the route's action pops it off the back stack. */
fun NavActionLambda.goToHomeScreen() {
    invoke()
}

/**
 * Opens the viewer on the result list at [index]. A search result has no next page, so the viewer
 * loads no more.
 */
fun HomeActionLambda.addToList(state: SearchState, index: Int, item: Any?) {
    val list = (state as ShowData).list.data
    invoke(HomeNavModel(0, list, item as WallpapersResponse, index, TabType.HOME, title = "Search", enabled = false))
}
