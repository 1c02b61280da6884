/*
 * Loads wallpapers page by page from WallpaperRepository and exposes them as RandomModel states,
 * along with loading and refreshing flags for the screen. Each load captures the page counter in
 * its request parameters. On success, the result is kept only if the counter still matches; the
 * list is cleared for page 0, new ids are appended, ShowData is published and the counter
 * advances. Refresh resets the counter to 0 before loading, while LoadNextPage loads at the
 * current counter. A failure publishes Empty and clears both flags.
 */
package feature.home.random

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RandomViewModel @Inject constructor(
    private val repository: WallpaperRepository,
    connectivityManagerService: ConnectivityManagerService
) : BaseViewModel<RandomModel, RandomEvent, RandomEffect>(RandomModel.Loading, connectivityManagerService) {

    /**
     * Holds the next page to request; it advances only after a successful load that was not
     * dropped.
     */
    private var page = 0
    private val _loading = MutableStateFlow(false)
    val loading = _loading
    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing
    private val _items = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    private val items = _items

    init {
        // The first page starts loading as soon as the view model is created.
        loadWallpapers()
    }

    override fun onReset() {
        // Only the counter is reset; the list and the state stay until a successful page-0 load
        // clears them.
        page = 0
    }

    override fun RandomEvent.onEvent() {
        when{
            this == RandomEvent.LoadNextPage -> {
                // LoadNextPage raises refreshing, while Refresh below raises loading.
                _refreshing.value = true
                loadWallpapers()
            }

            this == RandomEvent.Refresh -> {
                _loading.value = true
                _refreshing.value = false
                page = 0
                loadWallpapers()
            }

            this == RandomEvent.ConnectivityState -> {}

            this is OnNavigate -> {
                // The page sent is the current counter, that is, the next page to load, not the
                // page of the selected item.
                events.tryEmit(
                    NavigateToWallpapers(
                        page,
                        this.items,
                        this.selectedItem,
                        this.index
                    )
                )
            }
        }
    }

    private fun loadWallpapers() {
        val param = mapOf(
            "appId" to "YOUR_APP_ID",
            "page" to page
        )
        // On the main thread, so that results are applied one at a time; the request itself
        // suspends off it.
        viewModelScope.launch {
            val request = repository.getWallpapers(param)

            // A result that a refresh or a second request of the same page has overtaken is no
            // longer the next page: it is dropped.
            if (request.isSuccess && param["page"] != this@RandomViewModel.page) return@launch
            if (request.isSuccess) {
                val wallpapers = request.getOrThrow()
                // LoadingMore and ShowData are set with no suspension in between, so collectors of
                // the state flow may only ever see ShowData.
                state.value = RandomModel.LoadingMore()
                val page = param["page"] as Int
                if (page == 0) {
                    _items.update {
                        emptyList()
                    }
                }
                // Append only the wallpapers whose ids are not in the list yet
                _items.update { current ->
                    val currentIds = current.map { it.id }.toSet()
                    // For example, if the current ids are {1, 2} and the page holds ids 2 and 3,
                    // only 3 is appended.
                    val newItems = wallpapers.filter { it.id !in currentIds }
                    val tempCurrent = mutableListOf<WallpapersResponse>()
                    tempCurrent.addAll(current)
                    tempCurrent.addAll(newItems)
                    tempCurrent.toList()
                }
                state.value = ShowData(items.value)
                // This advances the field, not the local page declared above.
                this@RandomViewModel.page++
                _loading.value = false
                _refreshing.value = false
            }

            if (request.isFailure) {
                // The counter is not advanced on failure, so the next LoadNextPage asks for the
                // same page again.
                state.value = RandomModel.LoadingMore()
                state.value = RandomModel.Empty()
                _loading.value = false
                _refreshing.value = false
            }
        }
    }
}
