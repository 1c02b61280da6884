package com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models

import android.content.Context

/** One wallpaper of the web API, also the row kept for a favourite. */
data class WallpapersResponse(
    val id: String = "",
    val title: String? = null,
    val image: String? = null,
    val hdVariant: String? = null,
    val thumbVariant: String? = null,
    val categoryId: String? = null,
    val locked: Boolean = false,
    val downloads: Int = 0,
    val views: Int = 0,
    val favorites: Int = 0,
    val accountId: String? = null,
    val keywords: String? = null,
    var isFavorite: Boolean = false,
) {
    /** The image to share, download, crop or set: the HD variant where there is one. */
    val imageUrl: String get() = hdVariant ?: image ?: ""

    /** The plain image URL under its short name. */
    val c: String? get() = image

    fun describe(context: Context): String = "${context.packageName}: wallpaper $id ($title)"
}
