package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import javax.inject.Inject

/** The next page for the viewer, from the same source as its first one. */
class LoadMoreUseCase @Inject constructor(private val getWallpapersUseCase: GetWallpapersUseCase) {
    suspend fun loadMore(params: Map<String, Any>): Result<List<WallpapersResponse>> =
        getWallpapersUseCase.getWallpapers(params)
}
