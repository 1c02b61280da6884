/*
 * Holds the category list and a refreshing flag as state flows. refresh raises the flag, fetches
 * in the view model's scope, replaces the list only on success, then lowers the flag.
 */
package categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import dagger.hilt.android.lifecycle.HiltViewModel
import data.CategoriesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The Categories tab: the list is loaded at once and again on each pull. */
@HiltViewModel
class CategoriesViewModel @Inject constructor(private val repository: CategoriesRepository) : ViewModel() {
    private val _categories = MutableStateFlow<List<Categories>>(emptyList())
    val categories: StateFlow<List<Categories>> = _categories.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    init {
        refresh()
    }

    /** A failed load keeps the list shown. */
    fun refresh() {
        // Raised before the launch, so the indicator shows at once, before the fetch starts.
        _refreshing.value = true
        viewModelScope.launch {
            repository.fetchCategories().onSuccess { _categories.value = it }
            // Runs after a failed result as well as a successful one, so the indicator stops
            // either way.
            _refreshing.value = false
        }
    }
}
