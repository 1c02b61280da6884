/*
 * Fetches another batch through loadMoreUseCase with the given params and merges it into
 * wallpapersList, then publishes ShowData, increments backgroundFlag and clears isLoading. On
 * failure nothing is merged and the state ends as ErrorState.
 */
package app.home.screen2

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.delay

class LoadMoreCoroutine(
    private val viewModel: WallpapersViewModel,
    private val params: Map<String, Any>
) {
    suspend fun run() {
        val data = viewModel.loadMoreUseCase.loadMore(params)
        if (data.isFailure) {
            viewModel.uiState.value = WallpapersState.Loading()
            viewModel.uiState.value = ErrorState("No Data")
            viewModel.isLoading.value = false
            return
        }
        val finalData = data.getOrNull() ?: emptyList()

        viewModel.uiState.value = WallpapersState.Loading()
        // params must hold an Int under "page", or the cast throws; page 0 replaces the list, and
        // any other page appends to it.
        if ((params["page"] as Int) != 0) {
            // Append only the items whose ids are not in the current list yet.
            do {
                // Each pass reads a fresh snapshot, and compareAndSet retries the merge if
                // wallpapersList changed in the meantime; for example, current ids 1,2 and fetched
                // ids 2,3 give 1,2,3.
                val oldList = viewModel.wallpapersList.value
                val oldIds = oldList.map { it.id }.toSet()
                val filteredNewData = finalData.filter { it.id !in oldIds }
                val newCombinedList = arrayListOf<WallpapersResponse>().apply {
                    addAll(oldList)
                    addAll(filteredNewData)
                }.toList()
            } while (!viewModel.wallpapersList.compareAndSet(oldList, newCombinedList))
        } else {
            delay(100L)
            viewModel.wallpapersList.value = finalData
        }

        viewModel.uiState.value = ShowData(viewModel.wallpapers.value)
        viewModel.backgroundFlag++
        viewModel.isLoading.value = false
    }
}
