/*
 * Performs wallpapers navigation when run, as it is when HomeActionLambda kind 3 posts it to the
 * main looper. It calls HomeUiBase.requestWallpapers with the stored controller and route. Kind 0
 * passes NAVIGATE_HOME_DATA as the options block, and every other kind passes POP_UP_TO_DATA.
 */
package app.navigation

import android.util.Log
import androidx.navigation.NavController
import app.home.screen3.HomeUiBase

class NavigateRunnable(
    private val navController: NavController,
    private val route: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val route = route
                val navHostController = navController
                // An IllegalStateException from navigation is logged and swallowed rather than
                // escaping the posted task. Other exception types still propagate.
                try {
                    HomeUiBase.requestWallpapers(
                        navHostController,
                        route,
                        NavRouteLambda.Companion.NAVIGATE_HOME_DATA
                    )
                } catch (e: IllegalStateException) {
                    Log.e("NavigationError", "Navigation failed: ${e.message}")
                }
            }

            else -> {
                val route = route
                val navHostController = navController

                try {
                    HomeUiBase.requestWallpapers(
                        navHostController,
                        route,
                        NavRouteLambda.Companion.POP_UP_TO_DATA
                    )
                } catch (e: IllegalStateException) {
                    Log.e("NavigationError", "Navigation failed: ${e.message}")
                }
            }
        }
    }
}
