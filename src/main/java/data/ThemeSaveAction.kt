package data

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** The edit that stores the dark-mode choice; the continuation slot is the compiled call's and stays unused. */
@Suppress("UNUSED_PARAMETER")
fun ThemeSaveAction(dark: Boolean, continuation: Continuation<Unit>?): suspend (MutablePreferences) -> Unit =
    { it[PreferencesHolder.DARK_MODE] = dark }
