/*
 * Fetches one list of popular wallpapers, passing the query map straight to the API and wrapping
 * any thrown exception in a failed Result.
 */
package data

import app.data.WallpaperApi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import javax.inject.Inject

/** Popular wallpapers, most downloaded first. */
class WallpapersRepository @Inject constructor(private val api: WallpaperApi) {

    suspend fun fetchWallpapers(params: Map<String, Any>): Result<List<WallpapersResponse>> =
        runCatching { api.popularWallpapers(params) }
}
