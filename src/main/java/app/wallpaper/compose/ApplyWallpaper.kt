package app.wallpaper.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.screen.SaveWallpaperAction
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The detail's apply icon: saves the wallpaper to the gallery (SaveWallpaperAction kind 1). */
fun applyWallpaper(
    onShare: () -> Unit,
    context: Context,
    onSelect: (WallpapersResponse) -> Unit,
    wallpaper: WallpapersResponse,
    busyState: MutableState<Boolean>,
) = SaveWallpaperAction(onShare, context, onSelect, wallpaper, busyState).invoke()
