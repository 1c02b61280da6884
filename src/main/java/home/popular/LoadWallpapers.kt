package home.popular

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun loadWallpapers(
    viewModel: PopularViewModel,
    params: Map<String,Any>
){
    // params must hold "page" as an Int; the cast below throws otherwise.
    val result = viewModel.repository.fetchWallpapers(params)
    result
        .onSuccess { newWallpapers ->
            // A result that a refresh or a second request of the same page has overtaken is no
            // longer the next page: it is dropped.
            if (params["page"] != viewModel.page) return@onSuccess
            viewModel.state.value = ShowLoading()
            // Page 0 replaces the list
            if (params["page"] as Int == 0) {
                delay(100)
                viewModel.wallpapers.value = newWallpapers
            } else {
                // Append data for pagination, skipping items already loaded
                viewModel.wallpapers.update { current ->
                    val existingIds = current.map { it.id }.toSet()
                    (current + newWallpapers.filterNot { existingIds.contains(it.id) }).toList()
                }
            }
            // Reads the merged list. For example, current ids 1, 2, 3 plus fetched ids 3, 4 give
            // 1, 2, 3, 4.
            viewModel.state.value = ShowData(viewModel.wallpapersState.value)
            // Advances only on success, so a failed page is requested again with the same number.
            // It follows the page sent: two loads of page 0 that both pass the pause above leave
            // the next page at 1.
            viewModel.page = (params["page"] as Int) + 1
            viewModel.loading.value = false
            viewModel.refreshing.value = false
        }
        .onFailure {
            // Both flags are cleared on failure too, so spinners never stay on.
            viewModel.state.value = ShowLoading()
            viewModel.state.value = ShowError()
            viewModel.loading.value = false
            viewModel.refreshing.value = false
        }
}
