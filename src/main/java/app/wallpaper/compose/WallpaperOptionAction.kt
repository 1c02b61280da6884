/*
 * Turns an option index into one launcher call with a string resource and a null third argument,
 * then hides the menu by setting visibleState to false.
 */
package app.wallpaper.compose

import androidx.compose.runtime.MutableState
import app.navigation.ScreenContentLambda
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

class WallpaperOptionAction(
    private val launcher: ScreenContentLambda,
    private val wallpaper: WallpapersResponse,
    private val visibleState: MutableState<Boolean>,
    private val option: Int
) : Function0<Unit> {

    override fun invoke() {
        // Only 0 and 1 have their own branches. Any other value, including negative numbers, falls
        // through to the download string.
        when (option) {
            0 -> {
                launcher(wallpaper, R.string.save_to_photos, null)
                visibleState.value = false
            }

            1 -> {
                launcher(wallpaper, R.string.set_as_wallpaper, null)
                visibleState.value = false
            }

            else -> {
                launcher(wallpaper, R.string.download, null)
                visibleState.value = false
            }
        }
    }
}
