package data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The DataStore (also as `store`) and the values read from it. */
class PreferencesHolder(val dataStore: DataStore<Preferences>) {
    val store get() = dataStore

    /** Light until the user picks dark in the settings. */
    val darkMode: Flow<Boolean> = dataStore.data.map { it[DARK_MODE] ?: false }

    companion object {
        val DARK_MODE = booleanPreferencesKey("dark_mode")

        /** The push token last handed to the app. */
        val TOKEN = stringPreferencesKey("token")

        /** "1" once the server has registered the token, else "0". */
        val REGISTERED = stringPreferencesKey("registered")

        /** Minutes between two auto wallpaper changes, as last chosen in the timer dialog. */
        val TIMER_MINUTES = intPreferencesKey("timer_minutes")

        /** The auto wallpaper's target: the text of home screen, lock screen or both. */
        val TIMER_LABEL = stringPreferencesKey("timer_label")

        /** Position of the next favourite in the auto wallpaper's round. */
        val TIMER_INDEX = intPreferencesKey("timer_index")
    }
}
