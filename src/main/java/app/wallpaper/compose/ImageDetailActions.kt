package app.wallpaper.compose

import android.content.Context
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.core.utils.Utils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The full-image view of the detail (its eye icon). */
@Composable
fun ShowWallpaperView(wallpaper: WallpapersResponse, onClick: () -> Unit) = ShowWallpaperViewContent(wallpaper, onClick)

/** The detail's share icon: the share sheet with the image, then [onDone]. */
fun launch(context: Context, wallpaper: WallpapersResponse, onDone: () -> Unit) {
    Utils.shareImage(context, wallpaper.imageUrl)
    onDone()
}
