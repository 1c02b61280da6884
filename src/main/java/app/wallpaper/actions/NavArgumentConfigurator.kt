package app.wallpaper.actions

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Usable as a NavArgumentBuilder block; makes the argument a string.
 */
object NavArgumentConfigurator : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
