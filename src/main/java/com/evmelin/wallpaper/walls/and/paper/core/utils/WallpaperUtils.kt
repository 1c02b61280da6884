package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperUtils {
    /**
     * Sets [bitmap], or else the image of [response], as the wallpaper. [label] is the text of the
     * chosen target: home screen, lock screen, or both.
     */
    suspend fun setWallpaper(context: Context, response: WallpapersResponse?, label: String, bitmap: Bitmap?) {
        withContext(Dispatchers.IO) {
            val image = bitmap ?: Glide.with(context).asBitmap().load(response?.imageUrl).submit().get()
            val flags = when (label) {
                context.getString(R.string.save_to_photos) -> WallpaperManager.FLAG_SYSTEM
                context.getString(R.string.set_as_wallpaper) -> WallpaperManager.FLAG_LOCK
                else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            WallpaperManager.getInstance(context).setBitmap(image, null, true, flags)
        }
    }
}
