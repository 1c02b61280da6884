/*
 * A PopularEvent that PopularViewModel turns into a NavigateToWallpapers effect, adding its page.
 */
package home.popular

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class OnNavigate(
    val items: List<WallpapersResponse>,
    val selectedItem: WallpapersResponse,
    val index: Int
)  : PopularEvent()
