/*
 * Loads a page of wallpapers through getWallpapersUseCase after passing the current backgroundFlag
 * to AppState. It merges the result into wallpapersList without repeating ids, publishes ShowData
 * and increments backgroundFlag. A failed fetch leaves the list untouched and ends in ErrorState
 * with isLoading cleared.
 */
package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

class LoadPageCoroutine(
    private val viewModel: WallpapersViewModel,
    private val params: Map<String, Any>
) {
    suspend fun run() {
        AppState.updatePage(viewModel.backgroundFlag)
        val data = viewModel.getWallpapersUseCase.getWallpapers(params)
        if (data.isFailure) {
            viewModel.uiState.value = WallpapersState.Loading()
            viewModel.uiState.value = ErrorState("No Data")
            viewModel.isLoading.value = false
            return
        }
        val finalData = data.getOrNull() ?: emptyList()

        viewModel.uiState.value = WallpapersState.Loading()

        // params must hold an Int under "page". Page 0 empties the list first, so the merge below
        // leaves just the fetched items.
        if ((params["page"] as Int) == 0) {
            viewModel.wallpapersList.value = emptyList()
        }

        // Append only the items whose ids are not in the current list yet.
        do {
            // Because the list is re-read on every try, a concurrent change makes compareAndSet
            // fail and the merge runs again.
            val oldList = viewModel.wallpapersList.value
            val oldIds = oldList.map { it.id }.toSet()
            val filteredNewData = finalData.filter { it.id !in oldIds }
            val newCombinedList = arrayListOf<WallpapersResponse>().apply {
                addAll(oldList)
                addAll(filteredNewData)
            }.toList()
        } while (!viewModel.wallpapersList.compareAndSet(oldList, newCombinedList))

        viewModel.uiState.value = ShowData(viewModel.wallpapers.value)
        viewModel.backgroundFlag++
        viewModel.isLoading.value = false
    }
}
