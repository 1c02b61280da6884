/*
 * RandomModel state carrying the whole accumulated wallpaper list for the grid.
 */
package feature.home.random

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class ShowData(val wallpapers: List<WallpapersResponse>) : RandomModel()
