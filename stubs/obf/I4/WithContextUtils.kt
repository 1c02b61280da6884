// Stand-in for DataStore's edit under its R8 name, called in static two-argument form.
package I4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

object WithContextUtils {
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) = store.edit(transform)
}
