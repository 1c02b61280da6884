package app.feature

import androidx.lifecycle.viewModelScope
import app.core.mvi.MviViewModel
import app.data.WallpaperApi
import com.evmelin.wallpaper.walls.and.paper.feature.search.domain.model.SearchResponse
import connectivity.ConnectivityManagerService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Searches wallpapers by keyword; the first page of results is shown. */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val api: WallpaperApi,
    connectivityManagerService: ConnectivityManagerService,
) : MviViewModel<SearchState, Nothing>(IdleState, connectivityManagerService) {

    private var searchJob: Job? = null

    fun search(query: String) = onQuery(SearchQuery(query))

    /**
     * A new query cancels the one still running, so only the latest text's results are shown. A
     * failed call shows an empty result (the placeholder).
     */
    private fun onQuery(query: SearchQuery) {
        searchJob?.cancel()
        state.value = LoadingState(true)
        searchJob = viewModelScope.launch {
            val response = runCatching { api.search("YOUR_APP_ID", query.text, 0) }.getOrDefault(SearchResponse())
            // A cancelled search ends here instead of replacing the newer one's state.
            ensureActive()
            state.value = ShowData(response)
        }
    }
}
