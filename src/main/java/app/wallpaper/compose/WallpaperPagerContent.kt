/*
 * Renders one pager page as a transparent, rounded card whose content is that page's wallpaper
 * tile. The page number doubles as the index into wallpapers. A scale effect built from pagerState
 * and the page is applied through the card's graphics layer.
 */
package app.wallpaper.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

@Composable
fun WallpaperPagerContent(
    scope: PagerScope,
    page: Int,
    wallpapers: List<WallpapersResponse>,
    pagerState: PagerState,
    onClick: (Int, WallpapersResponse) -> Unit,
    selection: SnapshotStateMap<String, Boolean>,
    onToggle: (WallpapersResponse) -> Unit,
) {
    // page is used directly as the list index, so a pager with more pages than wallpapers would
    // throw IndexOutOfBoundsException here.
    val response = wallpapers[page]
    val colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    val shape = RoundedCornerShape(18.dp)
    // Because pagerState and page are the keys, the effect object is created again only when one
    // of them changes, not on each recomposition.
    val scale = remember(pagerState, page) {
        PagerPageScaleEffect(pagerState, page)
    }
    Card(
        colors = colors,
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .zIndex(2f)
            .clip(shape)
            .graphicsLayer(scale),
    ) {
        // this is the Card's ColumnScope, handed on as scope.
        WallpaperCardContent(
            scope = this,
            response = response,
            onClick = onClick,
            index = page,
            selection = selection,
            wallpapers = wallpapers,
            onToggle = onToggle,
        )
    }
}
