/*
 * Runs the navigation that waits until an interstitial closes, chosen by kind.
 */
package app.screen

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.HomeActionLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/** What runs once the interstitial is done: kind 2 opens a category, kind 3 the viewer. */
class AfterAdAction(private val kind: Int, private val payload: Any, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // Any kind other than 2 takes the viewer path through HomeActionLambda kind 3, with the
        // payload passed unchanged.
        when (kind) {
            2 -> {
                // The category is serialised to JSON and URI-encoded so that quotes and braces
                // survive as the route's query argument.
                val json = getMoshi().adapter(Categories::class.java).toJson(payload as Categories)
                navController.navigate("categories?category=" + Uri.encode(json))
            }
            else -> HomeActionLambda(navController, 3).invoke(payload)
        }
    }
}
