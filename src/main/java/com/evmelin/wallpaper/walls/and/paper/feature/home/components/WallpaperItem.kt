package com.evmelin.wallpaper.walls.and.paper.feature.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** One grid cell: the wallpaper's thumbnail, rounded, in portrait 2:3. */
@Composable
fun WallpaperItem(item: WallpapersResponse, onClick: () -> Unit) {
    ImageUtils.GlideImageView(
        imageUrl = item.thumbVariant ?: item.imageUrl,
        contentDesc = item.title ?: "Wallpaper",
        modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clickable(onClick = onClick),
        cornerRadius = 10,
    )
}
