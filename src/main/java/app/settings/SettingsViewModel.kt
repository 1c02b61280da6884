/*
 * Backs the settings screen: an init-time collector mirrors the stored dark-mode preference into
 * darkMode for observers, and a SetDarkTheme event updates AppState's theme and then persists the
 * choice. OpenAppSettings and OpenConsent events are accepted without action here.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import dagger.hilt.android.lifecycle.HiltViewModel
import data.DataManager
import data.ThemeSaveAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.ConnectivityManagerService
import preferences.editPreferences
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val dataManager: DataManager,
    connectivityManagerService: ConnectivityManagerService
) :

    BaseViewModel<SettingsState, SettingsEvent>(
        initialState = SettingsState.INITIAL,
        connectivityManagerService = connectivityManagerService
    ) {

    /**
     * Starts false, so observers see false until the preference flow first emits.
     */
    private val mutableDarkMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val darkMode: StateFlow<Boolean> = mutableDarkMode

    init {
        // Collects on the IO dispatcher for as long as viewModelScope lives, that is, until the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            dataManager.preferencesHolder.darkMode.collectLatest {
                mutableDarkMode.value = it
                Timber.d("collecting dark mode $it")
            }
        }
    }

    override fun onEvent(event: SettingsEvent) {
        when (event) {
            LayoutIds.OpenAppSettings -> {}
            CategoryHolder.OpenConsent -> {}
            is SetDarkTheme -> {
                // Both steps run off the main thread in order, so AppState changes before the
                // preference write starts.
                viewModelScope.launch(Dispatchers.IO) {
                    val dark = event.dark
                    AppState.updateTheme(dark)
                    // Persist the chosen theme in the preferences store
                    editPreferences(dataManager.preferencesHolder.dataStore, ThemeSaveAction(dark, null))
                }
            }
        }
    }
}
