package app.home.screen2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * The states the viewer's screen and its pager body share: the wallpaper on the current page
 * (the blurred background), the one opened in the detail, and whether the detail is shown.
 */
class ViewerState {
    val current = mutableStateOf(WallpapersResponse())
    val selected = mutableStateOf(WallpapersResponse())
    val showDetail = mutableStateOf(false)
}

/** Provided once per viewer route entry. */
val LocalViewerState = staticCompositionLocalOf { ViewerState() }
