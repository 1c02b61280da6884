/*
 * Loads favorite wallpapers from FavoriteRepository one page at a time and publishes them as a
 * FavoriteState plus loading and refreshing flags. Refresh and resume both reset page to 0 and
 * call loadPage, which launches a new coroutine collecting the repository flow. Each successful
 * result replaces the current list rather than appending to it, then switches the UI state to
 * ShowData. A failure clears both flags and sets EmptyState.
 */
package app.favorite

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import base.BaseEvent
import base.BaseViewModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import connectivity.ConnectivityManagerService
import data.FavoriteRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    appDispatchers: AppDispatchers,
    dispatcher: AppDispatchers,
    connectivityManagerService: ConnectivityManagerService,
    private val repository: FavoriteRepository
) : BaseViewModel<FavoriteState, BaseEvent>(LoadingState, connectivityManagerService) {
    /**
     * Latest loaded list, de-duplicated by id; every successful load overwrites it.
     */
    private val _state: MutableStateFlow<List<WallpapersResponse>> =
        MutableStateFlow(emptyList())
    val wallpapers: StateFlow<List<WallpapersResponse>> = _state

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    private val _favorites = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val favorites: StateFlow<List<WallpapersResponse>> = _favorites

    /**
     * Page index sent with the next query; loadPage advances it after a large enough result, and
     * refresh and resume reset it to 0.
     */
    var page = 0
    val pageSize = 10

    /**
     * Starts the first load as soon as the view model is created, with page at 0.
     */
    init {
        loadPage()
    }


    override fun onEvent(event: BaseEvent) {
        // The cast throws ClassCastException for any BaseEvent that is not a FavoriteEvent.
        when (event as FavoriteEvent) {
            FavoriteEvent.OnErrorEvent -> {

            }

            FavoriteEvent.OnPageLoadedEvent -> {

            }

            FavoriteEvent.OnRefreshEvent -> {
                _refreshing.value = true
                // A refresh reloads the first page, which replaces the list shown.
                page = 0
                loadPage()
            }

            FavoriteEvent.OnResumeEvent -> {
                _loading.value = true
                _refreshing.value = false

                // Resume restarts from page 0.
                page = 0
                loadPage()
            }
        }
    }

    fun loadPage() {
        viewModelScope.launch {
            // The first load sends page 0 with pageSize 10.
            val query = mapOf("page" to page, "pageSize" to pageSize)
            repository.fetchWallpapers(query)
                .collectLatest { result ->
                    if (result.isSuccess) {
                        val data = result.getOrThrow()

                        // Setting EmptyState before the new list removes the grid (the screen
                        // draws nothing for EmptyState) for the 100 ms delay, and ShowData then
                        // brings it back. With collectLatest, a newer emission during the delay
                        // cancels this block.
                        uiState.value = EmptyState()
                        _state.value = data.distinctBy { it.id }
                        delay(100)
                        _refreshing.value = false
                        _loading.value = false
                        uiState.value = ShowData(_state.value)

                        // More than 7 items advances the page: 8 to 10 items move page 0 to 1,
                        // while 7 or fewer leave it, so the next load asks for the same page.
                        if (data.size > 7)
                            ++page
                    } else {
                        // Failure clears both flags so no spinner stays on, and the screen goes
                        // blank.
                        _refreshing.value = false
                        _loading.value = false
                        uiState.value = EmptyState()
                    }
                }
        }
    }
}
