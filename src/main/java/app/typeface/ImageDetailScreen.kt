/*
 * Exposes the detail screen under another name and passes every argument unchanged to
 * TypefaceCompatBase.ImageDetailScreen.
 */
package app.typeface

import androidx.compose.runtime.Composable
import app.navigation.ScreenContentLambda
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The image detail screen under the name the restart lambda calls. */
object ImageDetailScreen {
    /**
     * The arguments go through in the same order, so a change to the target's signature must be
     * mirrored here.
     */
    @Composable
    fun showImageDetailScreen(
        image: WallpapersResponse,
        onBack: () -> Unit,
        onFav: (WallpapersResponse) -> Unit,
        onImageDownload: (WallpapersResponse) -> Unit,
        showAd: () -> Unit,
        helper: ScreenContentLambda,
    ) = TypefaceCompatBase.ImageDetailScreen(image, onBack, onFav, onImageDownload, showAd, helper)
}
