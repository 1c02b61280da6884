/*
 * Fills the card's area with a ConstraintLayout and places a single wallpaper tile in it, passing
 * every argument through to ImageOverlayLayout unchanged.
 */
package app.wallpaper.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

@Composable
fun WallpaperCardContent(
    scope: ColumnScope,
    response: WallpapersResponse,
    onClick: (Int, WallpapersResponse) -> Unit,
    index: Int,
    selection: SnapshotStateMap<String, Boolean>,
    wallpapers: List<WallpapersResponse>,
    onToggle: (WallpapersResponse) -> Unit,
) {
    // ConstraintLayout supplies the ConstraintLayoutScope that ImageOverlayLayout is declared on.
    ConstraintLayout(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize(),
    ) {
        // index and wallpapers are passed on so the tile can look up the id that the favourite
        // button reads and toggles.
        ImageOverlayLayout(
            response = response,
            onClick = onClick,
            index = index,
            selection = selection,
            wallpapers = wallpapers,
            onToggle = onToggle,
        )
    }
}
