package app.shared

import androidx.lifecycle.ViewModel
import app.list.ListUpdate
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * Activity-wide holder of the wallpaper list last shown in a grid; the viewer pages through it.
 * Every screen that shows a list hands it over here under its own name for the call.
 */
@HiltViewModel
class SharedViewModel @Inject constructor() : ViewModel() {
    private val _wallpapers = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val wallpapers: StateFlow<List<WallpapersResponse>> = _wallpapers.asStateFlow()

    fun onListUpdate(list: List<WallpapersResponse>) {
        _wallpapers.value = list
    }

    fun submit(update: ListUpdate) = addSearchList(update.items)

    fun addSearchList(list: List<*>) = onListUpdate(list.filterIsInstance<WallpapersResponse>())

    /** A list in [third] replaces the held one; null keeps it. */
    fun onSettingsEvent(second: Boolean, third: Any?) {
        if (third is List<*>) addSearchList(third)
    }
}
