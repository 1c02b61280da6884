/*
 * Effect carrying a HomeNavModel, emitted to request navigation to wallpapers.
 */
package app.categories.detail

import app.base.HomeEffect
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel

data class NavigateToWallpapers(val homeNavModel: HomeNavModel): HomeEffect
