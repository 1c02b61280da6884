/*
 * Fetches the category list from the wallpapers API on each call, wrapping any thrown exception,
 * cancellation included, in a failed Result.
 */
package data

import app.data.WallpaperApi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import javax.inject.Inject

/** The category list of the Categories tab. */
class CategoriesRepository @Inject constructor(private val api: WallpaperApi) {

    suspend fun fetchCategories(): Result<List<Categories>> =
        runCatching { api.categories(appId = "YOUR_APP_ID") }
}
