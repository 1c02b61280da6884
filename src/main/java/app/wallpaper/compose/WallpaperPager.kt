/*
 * Forwards the viewer pager's arguments, unchanged and in order, to app.pager.WallpaperPager.
 */
package app.wallpaper.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The viewer's pager under the name ComposableWrapper uses. */
object WallpaperPager {
    /**
     * isDarkMode and the three callbacks pass straight through, and this object adds no state or
     * behaviour of its own.
     */
    @Composable
    fun Content(
        pagerState: PagerState,
        wallpapers: List<WallpapersResponse>,
        onItemClick: (Int, WallpapersResponse) -> Unit,
        onFavoriteClick: (WallpapersResponse) -> Unit,
        listenerClick: () -> Unit,
        isDarkMode: Boolean,
    ) = app.pager.WallpaperPager(pagerState, wallpapers, onItemClick, onFavoriteClick, listenerClick, isDarkMode)
}
