package app.crop

import android.graphics.Bitmap
import app.wallpaper.WallpaperHelper
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * The crop screen's choice (kind 4): sets the cropped bitmap. The screen gives 0 / 1 / 2 for
 * home / lock / both; the set-wallpaper job takes the label's string id, as WallpaperOptionAction
 * passes it.
 */
class CropResultAction(private val helper: WallpaperHelper?, private val kind: Int) :
    (WallpapersResponse, Bitmap?, Int) -> Unit {
    override fun invoke(response: WallpapersResponse, bitmap: Bitmap?, target: Int) {
        val label = when (target) {
            0 -> R.string.save_to_photos
            1 -> R.string.set_as_wallpaper
            else -> R.string.download
        }
        helper?.invoke(response, label, bitmap)
    }
}
