package app.home.screen

import android.content.Context
import android.net.ConnectivityManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import app.core.mvi.MviViewModel
import app.screen.TimerOption
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService
import connectivity.ConnectivityManagerService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.DataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import preferences.editPreferences
import javax.inject.Inject

/**
 * The home screen's state: the offline strip, the title and grid columns, and the timer's choice.
 * Its effects are routes.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    connectivityManagerService: ConnectivityManagerService,
    private val dataManager: DataManager,
) : MviViewModel<Unit, String>(Unit, connectivityManagerService) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Written by the home screen's connectivity collector. */
    val offline = MutableStateFlow(false)

    val tableTypeFlow: StateFlow<TableType> = AppState.gridColumns
    val toolbarTitle: StateFlow<String?> = AppState.tabName
    val promotedWallpaperId: StateFlow<Int?> = MutableStateFlow(null)
    val isExternalRequestFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private val reviewFlag = MutableStateFlow(0)

    /** The timer's target label as last saved. */
    val selectedTimer: StateFlow<String> = dataManager.preferencesHolder.store.data
        .map { it[TIMER_LABEL] ?: "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** Minutes until the timer's next change, read from the running service once a minute. */
    val remainingTime: StateFlow<Int?> = flow {
        while (true) {
            emit(TimerService.instance?.remainingMinutes)
            delay(60_000)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun setReviewFlag(flag: Int) {
        reviewFlag.value = flag
    }

    fun onWallpaperSelected(route: String) {
        effects.tryEmit(route)
    }

    /** A new screen hides the exit question. */
    fun onScreenChanged() = AppState.toggleExitDialog(false)

    /** Keeps the timer's switch, interval and target for the service and the next start. */
    suspend fun saveTimer(enabled: Boolean, option: TimerOption?, label: String) {
        editPreferences(dataManager.preferencesHolder.store) {
            it[TIMER_ENABLED] = enabled
            if (option != null) it[TIMER_MINUTES] = option.categoryId
            it[TIMER_LABEL] = label
        }
    }

    companion object {
        val TIMER_ENABLED = booleanPreferencesKey("timer_enabled")
        val TIMER_MINUTES = intPreferencesKey("timer_minutes")
        val TIMER_LABEL = stringPreferencesKey("timer_label")
    }
}
