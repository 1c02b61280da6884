package p1

import androidx.datastore.preferences.core.MutablePreferences
import data.PreferencesHolder
import kotlin.coroutines.Continuation

/**
 * The edit that stores the registration status ("1"/"0"); the continuation slot is the compiled
 * call's and stays unused.
 */
@Suppress("UNUSED_PARAMETER")
fun DensityCallback(status: String, continuation: Continuation<Unit>?): suspend (MutablePreferences) -> Unit =
    { it[PreferencesHolder.REGISTERED] = status }
