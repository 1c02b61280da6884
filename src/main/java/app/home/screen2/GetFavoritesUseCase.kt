package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import data.FavoriteRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/** A page of favourites for the viewer opened from the Favorites tab (`page`, `pageSize` as Ints). */
class GetFavoritesUseCase @Inject constructor(private val repository: FavoriteRepository) {
    fun getFavorites(query: Map<String, Any>): Flow<Result<List<WallpapersResponse>>> =
        repository.fetchWallpapers(query.mapValues { it.value as Int })
}
