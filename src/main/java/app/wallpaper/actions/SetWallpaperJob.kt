/*
 * Sets a wallpaper while AppState shows the setting-wallpaper dialog. If a bitmap is given it is
 * passed to WallpaperUtils.setWallpaper; otherwise the response is passed, along with the text for
 * stringResId. The dialog is switched off once the call returns.
 */
package app.wallpaper.actions

import android.graphics.Bitmap
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.WallpaperUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import s0.z_2

class SetWallpaperJob(
    private val state: z_2,
    private val bitmap: Bitmap?,
    private val response: WallpapersResponse,
    private val stringResId: Int
) {
    suspend fun run() {
        AppState.toggleSettingWallpaperDialog(true)
        WallpaperUtils.setWallpaper(
            state.a,
            if (bitmap == null) response else null,
            state.a.getString(stringResId),
            bitmap
        )
        AppState.toggleSettingWallpaperDialog(false)
    }
}
