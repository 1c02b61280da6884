package data

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** Favourites from Room, for the Favorites tab, the viewer's heart and the timer. */
class FavoriteRepository @Inject constructor(private val dao: FavoritesDao) {

    /** One page (`page` 0-based, `pageSize` rows), newest first; emits again whenever the table changes. */
    fun fetchWallpapers(query: Map<String, Int>): Flow<Result<List<WallpapersResponse>>> {
        val pageSize = query["pageSize"] ?: 10
        val offset = (query["page"] ?: 0) * pageSize
        return dao.page(pageSize, offset)
            .map { rows -> Result.success(rows.map { it.toResponse() }) }
            .catch { emit(Result.failure(it)) }
    }

    /** Stores the wallpaper when it is hearted, removes it when it is not. */
    suspend fun setFavorite(wr: WallpapersResponse) {
        if (wr.isFavorite) dao.insert(wr.toEntity()) else dao.delete(wr.id)
    }

    fun count(): Flow<Int> = dao.count()

    suspend fun isFavorite(id: String): Boolean = dao.isFavorite(id)

    /** Every favourite, oldest first (the timer's round). */
    suspend fun all(): List<WallpapersResponse> = dao.all().map { it.toResponse() }
}
