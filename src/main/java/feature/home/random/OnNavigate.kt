/*
 * Event sent when a grid item is tapped; the view model answers with NavigateToWallpapers.
 */
package feature.home.random

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class OnNavigate(
    val items: List<WallpapersResponse>,
    val selectedItem: WallpapersResponse,
    val index: Int
) : RandomEvent()
