/*
 * HomeUiState variant that carries the wallpaper list the screen displays.
 */
package app.categories.detail

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

data class ShowData(val data: List<WallpapersResponse>) : HomeUiState()
