/*
 * Success state holding the favorite wallpapers that the screen draws.
 */
package app.favorite

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class ShowData(val wallpapers: List<WallpapersResponse>) : FavoriteState()
