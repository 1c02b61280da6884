package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import data.FavoriteRepository
import javax.inject.Inject

/** Stores or removes the wallpaper in Room as its `isFavorite` says. */
class AddFavoriteUseCase @Inject constructor(private val repository: FavoriteRepository) {
    suspend fun addFavorite(wr: WallpapersResponse): Result<Unit> = runCatching { repository.setFavorite(wr) }
}
