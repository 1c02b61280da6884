// Stands in for an R8-renamed mapped flow of the preferences store (`data.map { ... }`); kind 6, the stored push token, is the only one called.
package Y

import androidx.datastore.preferences.core.Preferences
import data.PreferencesHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("UNUSED_PARAMETER")
fun MappedFlow(data: Flow<Preferences>, kind: Int): Flow<String?> = data.map { it[PreferencesHolder.TOKEN] }
