/*
 * Supplies the builder blocks used in navigate and popUpTo calls, dispatching on kind to the
 * builder passed in. Odd kinds set a NavOptionsBuilder to pop up to a route, using an even-kind
 * instance as the popUpTo block. Even kinds mark the PopUpToBuilder inclusive. Kind 8 or higher
 * sets a navigation argument to string type. The companion holds one shared instance for each kind
 * from 0 to 8.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

/**
 * arity is only passed to Lambda. Every companion instance uses 1, matching the single builder
 * argument.
 */
class NavRouteLambda(arity: Int, private val kind: Int) : Lambda<Unit>(arity),
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val popUpTo = p1 as PopUpToBuilder
                // With inclusive set, the popUpTo destination itself is removed as well as the
                // entries above it.
                popUpTo.inclusive = true
            }

            1 -> {
                val navigate = p1 as NavOptionsBuilder
                // For example, navigating to search with NAVIGATE_SEARCH first removes an existing
                // search entry and everything above it.
                navigate.popUpTo("search", POP_UP_TO_HOME)
            }

            2 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.inclusive = true
            }

            3 -> {
                val navigate = p1 as NavOptionsBuilder
                // SettingsDestination.route is cast to String, so a non-String value throws
                // ClassCastException.
                navigate.popUpTo(SettingsDestination.route as String, POP_UP_TO_SETTINGS)
            }

            4 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.inclusive = true
            }

            5 -> {
                val navigate = p1 as NavOptionsBuilder
                // These routes are matched against the registered pattern with its data
                // placeholder, not against a filled-in route.
                navigate.popUpTo("wallpapers?data={data}", NAVIGATE_WALLPAPER)
            }

            6 -> {
                val popUpTo = p1 as PopUpToBuilder
                popUpTo.inclusive = true
            }

            7 -> {
                val navigate = p1 as NavOptionsBuilder
                navigate.popUpTo("wallpapers?data={data}", NAVIGATE_WALLPAPER_DATA)
            }

            else -> {
                val navArgument = p1 as NavArgumentBuilder
                // Any kind above 7 lands here, so NAV_ARGUMENT's kind 8 declares a string
                // argument.
                navArgument.type = NavType.StringType
            }
        }
    }

    companion object {
        val POP_UP_TO_HOME = NavRouteLambda(1, 0)
        val NAVIGATE_SEARCH = NavRouteLambda(1, 1)
        val POP_UP_TO_SETTINGS = NavRouteLambda(1, 2)
        val NAVIGATE_SETTINGS = NavRouteLambda(1, 3)
        val NAVIGATE_WALLPAPER = NavRouteLambda(1, 4)
        val NAVIGATE_HOME_DATA = NavRouteLambda(1, 5)
        val NAVIGATE_WALLPAPER_DATA = NavRouteLambda(1, 6)
        val POP_UP_TO_DATA = NavRouteLambda(1, 7)
        val NAV_ARGUMENT = NavRouteLambda(1, 8)
    }
}
