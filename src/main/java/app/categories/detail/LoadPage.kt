/*
 * Fetches one page of wallpapers and merges it into the view model's accumulated list. The current
 * page is written to AppState before the request. On success the list is published as ShowData,
 * and viewModel.page is advanced and written to AppState again. A failed result ends in
 * EmptyState. Both paths clear the overlay and loading flags.
 */
package app.categories.detail

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import kotlinx.coroutines.flow.update

suspend fun suspendLoadPage(
    viewModel: CategoriesDetailViewModel,
    params: Map<String, Any?>,
) {
    AppState.updatePage(page = viewModel.page)
    val result = viewModel.repository.fetchWallpapers(params = params)
    if (result.isSuccess) {
        val newItems = result.getOrThrow()
        viewModel.homeState.value = ErrorState()
        // Clear the accumulated list when loading the first page.
        if (params["page"] as Int == 0) {
            viewModel.mutableUiState.update { emptyList() }
        }
        // De-duplicate by wallpaper id y agrega los nuevos al final
        viewModel.mutableUiState.update { current ->
            val existingIds = current.map { it.id }.toSet()
            // For example, current ids 1 and 2 with fetched ids 2 and 3 keep only 3, giving 1, 2,
            // 3.
            val filtered = newItems.filter { it.id !in existingIds }
            (current + filtered).toList()
        }
        viewModel.homeState.value = ShowData(data = viewModel.uiState.value)
        viewModel.page++
        AppState.updatePage(page = viewModel.page)
        viewModel.mutableShowOverlay.value = false
        viewModel.mutableLoading.value = false
    }
    if (result.exceptionOrNull() != null) {
        viewModel.homeState.value = ErrorState()
        viewModel.homeState.value = EmptyState()
        viewModel.mutableShowOverlay.value = false
        viewModel.mutableLoading.value = false
    }
}
