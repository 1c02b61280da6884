/*
 * Requests the favorites page set by favoritesPage and favoritesPageSize and hands each emitted
 * result to a new FavoritesCollector; collectLatest cancels an unfinished emit when a newer result
 * arrives.
 */
package app.home.screen2

import kotlinx.coroutines.flow.collectLatest

class FetchPageCoroutine(
    private val viewModel: WallpapersViewModel
) {
    suspend fun run() {
        val queryMap = hashMapOf<String, Any>(
            "page" to viewModel.favoritesPage,
            "pageSize" to viewModel.favoritesPageSize
        )
        val favoritesFlow = viewModel.getFavoritesUseCase.getFavorites(queryMap)
        favoritesFlow.collectLatest {
            FavoritesCollector(viewModel).emit(it)
        }
    }
}
