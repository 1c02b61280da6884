package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** What the viewer asks of its view model. */
abstract class WallpapersEvent {
    object OnWallpaperSelected : WallpapersEvent()

    object LoadMore : WallpapersEvent()

    object NavigateBack : WallpapersEvent()

    object Retry : WallpapersEvent()
}

/** An action on a wallpaper (a share) reported to the server as its `type`. */
class PostAction(val wallpaper: WallpapersResponse, val type: PostType, val extra: Any?) : WallpapersEvent()

/** The heart was toggled: [wallpaper] carries the new `isFavorite`. */
class WallpapersResponseEvent(val wallpaper: WallpapersResponse) : WallpapersEvent()
