package app.navigation2

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavRouteLambda

/** Nav options of the drawer's routes. */
object NavigateLambda {
    val NavigateToSettings = NavRouteLambda.NAVIGATE_SETTINGS

    /** Home replaces the whole back stack. */
    val NavigateHome: NavOptionsBuilder.() -> Unit = { popUpTo("home") { inclusive = true } }
}
