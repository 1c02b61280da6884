package p1

import androidx.datastore.preferences.core.MutablePreferences
import data.PreferencesHolder

/** The edit that stores the registration status ("1"/"0"). */
fun SaveStatusEdit(status: String): suspend (MutablePreferences) -> Unit =
    { it[PreferencesHolder.REGISTERED] = status }
