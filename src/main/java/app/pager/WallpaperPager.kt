package app.pager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.wallpaper.compose.WallpaperPagerContent
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * The viewer's horizontal pager of wallpaper cards, each with its heart. The hearts start from
 * the list's `isFavorite` and flip at once on a tap. [listenerClick] and [enabled] are passed
 * along by the callers; the cards need neither.
 */
@Composable
fun WallpaperPager(
    state: PagerState,
    list: List<WallpapersResponse>,
    onItemClick: (Int, WallpapersResponse) -> Unit,
    onFavoriteClick: (WallpapersResponse) -> Unit,
    listenerClick: Function<*>,
    enabled: Boolean,
) {
    val selection = remember(list) { mutableStateMapOf(*list.map { it.id to it.isFavorite }.toTypedArray()) }
    HorizontalPager(state, contentPadding = PaddingValues(40.dp), pageSpacing = 12.dp) { page ->
        WallpaperPagerContent(this, page, list, state, onItemClick, selection, onFavoriteClick)
    }
}
