/*
 * Runs one of several zero-argument callbacks, chosen by kind: show the favorite toast or timer,
 * open search, pop the back stack, show an interstitial, or return a new NavInflater for the
 * controller's navigator provider.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavInflater
import app.common.CommonActions
import app.wallpaper.actions.UnitSupplier
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import kotlin.jvm.internal.Lambda

class NavActionLambda(
    private val navController: NavController,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> CommonActions.showFavoriteToastOrTimer(navController.context)
            // The options come from NAVIGATE_SEARCH, which pops up to search using the
            // POP_UP_TO_HOME block.
            1 -> navController.navigate("search", NavRouteLambda.Companion.NAVIGATE_SEARCH)
            // Kinds 2, 3, 4 and 6 all pop the back stack. Their Boolean result is discarded and
            // Unit is returned.
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> AdsLoader.showInter(navController.context, UnitSupplier.Companion.primary)
            6 -> navController.popBackStack()
            // Lazily created inflater for the navigation graph
            else -> return NavInflater(navController.context, navController.navigatorProvider)
        }
        return Unit
    }
}
