/*
 * Handles each result from the favorites flow. A failure clears isLoading, and an empty list emits
 * CategoryHolder as an event. Otherwise the list is reduced to one item per id and stored in
 * favoritesList, and after a short delay the UI state shows the view model's favorites.
 */
package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.delay

class FavoritesCollector(
    private val viewModel: WallpapersViewModel
) {
    suspend fun emit(value: Result<List<WallpapersResponse>>) {
        if (value.isFailure) {
            viewModel.isLoading.value = false
            viewModel.uiState.value = WallpapersState.Loading()
            return
        }
        val data = value.getOrNull() ?: return

        if (data.isEmpty()) {
            viewModel.events.tryEmit(CategoryHolder)
            return
        }

        data.forEach {
            println("Is fav::${it.isFavorite}")
        }

        val filteredData = data.distinctBy { it.id }

        viewModel.favoritesList.value = filteredData
        delay(100L)
        viewModel.uiState.value = ShowData(viewModel.favorites.value)
    }
}
