/*
 * An effect for OnNavigate: the view model's next page, the list, and the chosen item and index.
 */
package home.popular

import base.BaseEffect
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class NavigateToWallpapers(
    val page:Int,
    val items: List<WallpapersResponse>,
    val selectedItem: WallpapersResponse,
    val index: Int
)  : BaseEffect
