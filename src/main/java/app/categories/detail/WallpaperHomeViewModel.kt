package app.categories.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseEvent
import app.base.BaseViewModel
import app.data.WallpaperRepository
import app.typeface.ConnectivityManagerService
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Loads one page of wallpapers for the current category.
 */
class WallpaperHomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: WallpaperRepository,
    connectivityManagerService: ConnectivityManagerService,
) : BaseViewModel(HomeState, connectivityManagerService) {
    private val _uiState = MutableStateFlow<List<Any>>(emptyList())
    val uiState = _uiState
    private val _category = MutableStateFlow(Categories())
    val category = _category
    private val _showOverlay = MutableStateFlow(false)
    val showOverlay = _showOverlay
    private val _loading = MutableStateFlow(false)
    val loading = _loading
    init {
        // Network monitoring runs on the IO dispatcher for the whole view model scope.
        viewModelScope.launch(Dispatchers.IO) {
            monitorNetwork(this@WallpaperHomeViewModel)
        }
    }
    override fun onEvent(event: BaseEvent) {
        when (event) {
            RefreshEvent -> {
                // Refresh keeps the current page and only raises the loading flag.
                _loading.value = true
                loadWallpapers()
            }
            ResetEvent -> {
                _showOverlay.value = true
                _loading.value = false
                // The page is reset and published to AppState before loading, so the request asks
                // for page 0.
                page = 0
                AppState.updatePage(page)
                loadWallpapers()
            }
            is OnNavigate -> {
                // The navigation model takes the current page number as its currentCategory before
                // the effect is emitted.
                event.homeNavModel.currentCategory=page
                effects.tryEmit(NavigateToWallpapers(event.homeNavModel))
            }
            else -> {}
        }
    }
    override fun resetPage() {
        page = 0
        AppState.updatePage(page)
    }

    var page = 0
    fun loadWallpapers() {
        // Options are captured here on the calling thread, so a later page change cannot alter
        // this request.
        val currentOptions = mapOf(
            "appId" to "YOUR_APP_ID",
            "cat" to category.value.name,
            "page" to page
        )
        viewModelScope.launch(Dispatchers.IO) {
            loadPage(this@WallpaperHomeViewModel, currentOptions)
        }
    }

}
