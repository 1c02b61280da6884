package home.popular

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import base.BaseEvent
import base.BaseViewModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import connectivity.ConnectivityManagerService
import data.WallpapersRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The first page is requested from init, so loading starts as soon as the view model is built.
 */
@HiltViewModel
class PopularViewModel @Inject constructor(
    val repository: WallpapersRepository,
    connectivityManagerService: ConnectivityManagerService,
) : BaseViewModel<ModelHolder, BaseEvent>(initialState = ShowInitial, connectivityManagerService) {

    /**
     * Next page to request. It starts at 0 and grows by one per successful load.
     */
    var page = 0
    val loading = MutableStateFlow(false)
    /**
     * Same flow instance, not a read-only view.
     */
    val loadingState = loading

    val refreshing = MutableStateFlow(false)
    val refreshingState = refreshing

    val wallpapers = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val wallpapersState = wallpapers

    init {
        fetchPage()
    }

    override fun handleEvent(event: BaseEvent) {
        // Events of any other type throw ClassCastException at this cast.
        when (val modeLabel = event as PopularEvent) {
            is Refresh -> {
                viewModelScope.launch {
                    reloadFirstPage(this@PopularViewModel)
                }
            }

            OnLoadMore -> {

            }

            is OnNavigate -> {
                NavigateToWallpapers(page, modeLabel.items, modeLabel.selectedItem, modeLabel.index).let {
                    effects.tryEmit(it)
                }
            }

            // The grid's next page (a pull sends Refresh): requests the current page
            // value, so only while it is still 0 does the list get replaced rather than appended.
            LoadNextPage -> {
                refreshing.value = true
                fetchPage()
            }
        }
    }

    fun fetchPage() {
        // The page number is read here, before the coroutine starts.
        val params = mapOf("appId" to "YOUR_APP_ID", "page" to page)
        // On the main thread, so that results are applied one at a time; the request itself
        // suspends off it.
        viewModelScope.launch {
            loadWallpapers(this@PopularViewModel,params)
        }
    }
}
