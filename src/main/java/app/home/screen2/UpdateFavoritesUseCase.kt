package app.home.screen2

import app.data.WallpaperApi
import javax.inject.Inject

/** Tells the server about a favourite change (`id`, `favorite`) so its counter follows. */
class UpdateFavoritesUseCase @Inject constructor(private val api: WallpaperApi) {
    suspend fun updateFavorites(fields: Map<String, Any>): Result<Unit> = runCatching { api.favorite(fields) }
}
