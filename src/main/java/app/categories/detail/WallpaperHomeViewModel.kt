/*
 * Drives a paged wallpaper list for one category taken from the route's JSON argument. Events
 * arrive through onEvent: ResetEvent returns to page 0 and reloads, LoadNextPage raises the
 * loading flag and reloads, and OnNavigate emits a navigation effect. Each load snapshots category
 * and page into a request map and hands it to loadPage on the IO dispatcher.
 */
package app.categories.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseEvent
import app.base.BaseViewModel
import app.data.WallpaperRepository
import app.typeface.ConnectivityManagerService
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WallpaperHomeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val repository: WallpaperRepository,
    connectivityManagerService: ConnectivityManagerService,
) : BaseViewModel(HomeState, connectivityManagerService) {
    private val _uiState = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val uiState = _uiState
    private val _category = MutableStateFlow(Categories())
    val category = _category
    private val _showOverlay = MutableStateFlow(false)
    val showOverlay = _showOverlay
    private val _loading = MutableStateFlow(false)
    val loading = _loading
    /**
     * Network monitoring starts on the IO dispatcher and lives as long as viewModelScope.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            monitorNetwork(this@WallpaperHomeViewModel)
        }
    }
    override fun onEvent(event: BaseEvent) {
        when (event) {
            LoadNextPage -> {
                // The next page: the current page stays and only the loading flag rises.
                _loading.value = true
                loadWallpapers()
            }
            // Full reset: the overlay shows, loading clears, and page 0 is also published to
            // AppState before reloading.
            ResetEvent -> {
                _showOverlay.value = true
                _loading.value = false
                page = 0
                AppState.updatePage(page)
                loadWallpapers()
            }
            is OnNavigate -> {
                // The current page number is written into the model's currentCategory before the
                // effect carries it.
                event.homeNavModel.currentCategory=page
                effects.tryEmit(NavigateToWallpapers(event.homeNavModel))
            }
            else -> {}
        }
    }
    /**
     * Resets only the page counter and AppState, with no reload, unlike ResetEvent.
     */
    override fun resetPage() {
        page = 0
        AppState.updatePage(page)
    }

    var page = 0
    fun loadWallpapers() {
        // The map is built before the launch, so the request keeps the category and page as they
        // are at call time; page 0 of a category named Nature gives cat=Nature and page=0.
        val currentOptions = mapOf(
            "appId" to "YOUR_APP_ID",
            "cat" to category.value.name,
            "page" to page
        )
        viewModelScope.launch(Dispatchers.IO) {
            loadPage(this@WallpaperHomeViewModel, currentOptions)
        }
    }

    /**
     * Must stay below the page declaration: initializers run top to bottom, and ResetEvent writes
     * page.
     */
    init {
        // The category comes as JSON in the route argument; its first page is loaded at once.
        savedStateHandle.get<String>("category")?.let { json ->
            getMoshi().adapter(Categories::class.java).fromJson(json)?.let { _category.value = it }
        }
        onEvent(ResetEvent)
    }

}
