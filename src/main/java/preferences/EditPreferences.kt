package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** DataStore's `edit`, in the two-argument form the settings call. */
suspend fun editPreferences(
    store: DataStore<Preferences>,
    transform: suspend (MutablePreferences) -> Unit,
): Preferences =
    store.edit(transform)
