package app.home.screen2

import app.data.WallpaperRepository
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import data.WallpapersRepository
import javax.inject.Inject

/**
 * The viewer's pages come from the list it was opened from: `cat` asks for that category,
 * `type` = `popular` for the popular list, anything else for the random one.
 */
class GetWallpapersUseCase @Inject constructor(
    private val repository: WallpaperRepository,
    private val popularRepository: WallpapersRepository,
) {
    suspend fun getWallpapers(params: Map<String, Any>): Result<List<WallpapersResponse>> = when {
        "cat" in params -> repository.fetchWallpapers(params)
        params["type"] == "popular" -> popularRepository.fetchWallpapers(params)
        else -> repository.getWallpapers(params)
    }
}
