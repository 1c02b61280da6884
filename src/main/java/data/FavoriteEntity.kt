/*
 * Converts wallpapers between the network model and rows of the favorites table: toEntity stamps
 * the moment of storing, and toResponse rebuilds the model marked as hearted.
 */
package data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** One hearted wallpaper as stored on the device; [addedAt] orders the Favorites tab, newest first. */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val id: String,
    val title: String?,
    val image: String?,
    val hdVariant: String?,
    val thumbVariant: String?,
    val categoryId: String?,
    val locked: Boolean,
    val downloads: Int,
    val views: Int,
    val favorites: Int,
    val accountId: String?,
    val keywords: String?,
    val addedAt: Long,
) {
    /**
     * The arguments are positional, so their order must match WallpapersResponse's constructor;
     * isFavorite is fixed to true because a stored row always reads back as hearted.
     */
    fun toResponse() = WallpapersResponse(
        id, title, image, hdVariant, thumbVariant, categoryId, locked, downloads, views, favorites,
        accountId, keywords, isFavorite = true,
    )
}

/**
 * addedAt is the current time, and insert replaces on conflict, so hearting a stored wallpaper
 * again moves it to the top of the newest-first list.
 */
fun WallpapersResponse.toEntity() = FavoriteEntity(
    id, title, image, hdVariant, thumbVariant, categoryId, locked, downloads, views, favorites,
    accountId, keywords, addedAt = System.currentTimeMillis(),
)
