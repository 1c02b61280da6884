/*
 * Screen state holding the wallpaper list that the grid shows.
 */
package home.popular

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class ShowData(val wallpapers: List<WallpapersResponse>) : ModelHolder()
