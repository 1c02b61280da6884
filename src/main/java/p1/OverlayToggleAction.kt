package p1

import androidx.datastore.preferences.core.MutablePreferences
import data.PreferencesHolder
import kotlin.coroutines.Continuation

/** The edit that stores the push token; the continuation slot is the compiled call's and stays unused. */
@Suppress("UNUSED_PARAMETER")
fun OverlayToggleAction(token: String, continuation: Continuation<Unit>?): suspend (MutablePreferences) -> Unit =
    { it[PreferencesHolder.TOKEN] = token }
