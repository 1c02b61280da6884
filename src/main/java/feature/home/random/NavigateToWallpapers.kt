/*
 * Effect that asks the screen to open the wallpaper viewer at the chosen item, carrying the view
 * model's page counter.
 */
package feature.home.random

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class NavigateToWallpapers(
    val page: Int,
    val items: List<WallpapersResponse>,
    val selectedItem: WallpapersResponse,
    val index: Int
) : RandomEffect
