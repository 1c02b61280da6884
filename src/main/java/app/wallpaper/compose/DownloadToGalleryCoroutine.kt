/*
 * Saves one wallpaper's image to the gallery by its URL and id, then signals completion through a
 * Compose state.
 */
package app.wallpaper.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

suspend fun DownloadToGalleryCoroutine(
    context: Context,
    wallpapersResponse: WallpapersResponse,
    onDownloadDone: MutableState<Boolean>
) {
    ImageUtils.downloadImageToGallery(
        context,
        wallpapersResponse.imageUrl,
        wallpapersResponse.id,
    )
    // Set only after the download call returns; if that call throws, the flag keeps its old value.
    onDownloadDone.value = true
}
