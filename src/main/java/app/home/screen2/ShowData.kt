/*
 * UI state carrying the wallpaper list to display and an optional initialPage.
 */
package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class ShowData(
    val list: List<WallpapersResponse>,
    val initialPage: Int? = 0
) : WallpapersState()
