package data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import javax.inject.Inject
import javax.inject.Singleton

/** The app's preferences store; `holder` and `preferencesHolder` are the same holder. */
@Singleton
class DataManager @Inject constructor(dataStore: DataStore<Preferences>) {
    val preferencesHolder = PreferencesHolder(dataStore)
    val holder get() = preferencesHolder
}
