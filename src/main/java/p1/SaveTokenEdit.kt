package p1

import androidx.datastore.preferences.core.MutablePreferences
import data.PreferencesHolder

/** The edit that stores the push token. */
fun SaveTokenEdit(token: String): suspend (MutablePreferences) -> Unit =
    { it[PreferencesHolder.TOKEN] = token }
