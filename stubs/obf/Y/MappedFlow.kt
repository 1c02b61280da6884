// Stand-in for an R8-merged DataStore mapping flow: kind 6 maps the preferences to the stored push token.
package Y

import androidx.datastore.preferences.core.Preferences
import data.PreferencesHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<Preferences>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { prefs ->
            collector.emit(
                when (kind) {
                    6 -> prefs[PreferencesHolder.TOKEN]
                    else -> throw IllegalArgumentException("No preferences mapping of kind $kind")
                }
            )
        }
    }
}
