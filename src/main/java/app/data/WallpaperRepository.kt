package app.data

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import javax.inject.Inject

/**
 * Random and category wallpapers. A failed call (no server, bad answer) comes back as a failed
 * [Result], which the view models show as an empty or error state.
 */
class WallpaperRepository @Inject constructor(private val api: WallpaperApi) {

    suspend fun getWallpapers(params: Map<String, Any>): Result<List<WallpapersResponse>> =
        runCatching { api.randomWallpapers(params) }

    /** Category page; a null value (no category name yet) is left out of the query. */
    suspend fun fetchWallpapers(params: Map<String, Any?>): Result<List<WallpapersResponse>> =
        runCatching {
            api.categoryWallpapers(params.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
        }
}
