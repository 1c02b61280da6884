/*
 * Adds one wallpaper to favorites through the view model's use case and, only when that succeeds,
 * passes the given favorites map to the update use case; a failure is just printed.
 */
package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

class AddFavoriteCoroutine(
    private val viewModel: WallpapersViewModel,
    private val response: WallpapersResponse,
    private val favorites: Map<String, Any>
) {
    suspend fun run() {
        val result = viewModel.addFavoriteUseCase.addFavorite(response)
        if (result.isSuccess) {
            viewModel.updateFavoritesUseCase.updateFavorites(favorites)
        }
        if (result.exceptionOrNull() != null) {
            println("error in adding fav")
        }
    }
}
