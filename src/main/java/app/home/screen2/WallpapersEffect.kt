package app.home.screen2

import android.content.Context
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast

/** One-off effects of the viewer, handled by the screen with its context and back action. */
sealed interface WallpapersEffect {
    fun handle(context: Context, navigateBack: () -> Any)

    /** Close the viewer. */
    object Back : WallpapersEffect {
        override fun handle(context: Context, navigateBack: () -> Any) {
            navigateBack()
        }
    }
}

/** The favourites came back empty: nothing to page through, so say so and close the viewer. */
object CategoryHolder : WallpapersEffect {
    override fun handle(context: Context, navigateBack: () -> Any) {
        context.showToast("No favourites")
        navigateBack()
    }
}
