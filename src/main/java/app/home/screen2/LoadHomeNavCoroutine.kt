/*
 * Restores screen state from a HomeNavModel stored as JSON under "data" in the saved state. The
 * tab type, title, page, count and enabled flag are copied into the view model, and each
 * wallpaper's isFavorite is refreshed from favoritesDao.
 */
package app.home.screen2

import androidx.lifecycle.viewModelScope
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import kotlinx.coroutines.launch

class LoadHomeNavCoroutine(
    private val viewModel: WallpapersViewModel
) {
    suspend fun run() {
        val jsonPayload = viewModel.savedStateHandle.get<String>("data").orEmpty()
        val homeNavModel =
            getMoshi().adapter(HomeNavModel::class.java).fromJson(jsonPayload)
                ?: return

        viewModel.tabType.value = homeNavModel.tabType
        viewModel.title.value = homeNavModel.title
        viewModel.backgroundFlag = homeNavModel.page
        homeNavModel.wallpapers.forEach { response ->
            response.isFavorite = viewModel.favoritesDao.isFavorite(response.id)
        }
        viewModel.count.value = homeNavModel.count
        viewModel.enabled.value = homeNavModel.enabled

        // On the favorite tab, favorites are fetched only while favoritesLoaded is false; the
        // fetch runs in its own viewModelScope coroutine, so run returns without waiting for it.
        if (homeNavModel.tabType == TabType.FAVORITE && !viewModel.favoritesLoaded.value) {
            viewModel.viewModelScope.launch {
                FetchPageCoroutine(viewModel).run()
            }
        }
    }
}
