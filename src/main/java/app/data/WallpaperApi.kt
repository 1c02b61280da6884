package app.data

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.feature.search.domain.model.SearchResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The wallpapers web API. List calls take the view models' parameter maps as they are (`appId`,
 * `page`, `cat`, `pageSize`); pages are 0-based.
 */
interface WallpaperApi {
    @GET("wallpapers/random")
    suspend fun randomWallpapers(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): List<WallpapersResponse>

    @GET("wallpapers/popular")
    suspend fun popularWallpapers(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): List<WallpapersResponse>

    @GET("wallpapers/category")
    suspend fun categoryWallpapers(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): List<WallpapersResponse>

    @GET("categories")
    suspend fun categories(@Query("appId") appId: String): List<Categories>

    @GET("search")
    suspend fun search(
        @Query("appId") appId: String,
        @Query("search") search: String,
        @Query("page") page: Int,
    ): SearchResponse

    /** Reports a favourite change (`id`, `favorite`) so the server's counter follows. */
    @FormUrlEncoded
    @POST("wallpapers/favorite")
    suspend fun favorite(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>)

    /** Reports an action on a wallpaper (`id`, `type` = a `PostType` name). */
    @FormUrlEncoded
    @POST("wallpapers/action")
    suspend fun action(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>)
}
