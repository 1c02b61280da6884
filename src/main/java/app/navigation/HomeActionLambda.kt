/*
 * Runs one of several single-argument callbacks, chosen by the kind fixed at construction, and
 * casts the untyped argument to whatever that kind expects. Rating, category and navigation-model
 * kinds chain into ads and routes. Kind 2 shows an interstitial with an AfterAdAction. Kinds 3 and
 * 4 trim the model to two categories, serialize it with Moshi and pass the JSON as a route to
 * HomeUiBase.requestWallpapers, with kind 3 going through a main-thread NavigateRunnable. Kinds 8
 * and 9 return a Boolean, the fallback returns a DisposableEffectAction, and kinds 0 to 7 return
 * Unit.
 */
package app.navigation

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.common.CommonActions
import app.effects.DisposableEffectAction
import app.home.screen3.HomeUiBase
import app.navigation2.NavigateLambda
import app.screen.AfterAdAction
import app.wallpapers.WallpapersNavLambda
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.SettingOptions
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.core.utils.Utils
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import kotlin.jvm.internal.Lambda

/**
 * Any kind above 9 falls to the fallback branch. An argument of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
class HomeActionLambda(private val navController: NavController, private val kind: Int) :
    Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // A fractional rating is truncated, so 2.9 becomes 2 and only gets the thank-you
                // toast. Only 3 or more opens the store rating flow.
                val starsCount = (p1 as Number).toInt()
                val context = navController.context
                if (starsCount > 2) {
                    Utils.rateApp(context)
                } else {
                    context.showToast("Thanks for your rating")
                }
                // This runs after both outcomes, so the rating dialog closes whatever the score.
                AppState.toggleRatingDialog(false)
            }

            1 -> {
                val category = p1 as Categories
                val context = navController.context
                // Only categories without a link go through the interstitial to AfterAdAction kind
                // 2. A category with a link does nothing here.
                if (category.link == null) {
                    AdsLoader.showInter(context, AfterAdAction(2, category, navController))
                }
            }

            2 -> {
                val data = p1 as HomeNavModel
                AdsLoader.showInter(navController.context, AfterAdAction(3, data, navController))
            }

            3 -> {
                val data = p1 as HomeNavModel
                // Keeps at most the first two categories, and take(2) returns a shorter list
                // whole. The assignment changes the caller's model object before it is serialized.
                data.categories = data.categories.take(2)
                // The JSON text itself is used as the route string for navigation.
                val route = getMoshi().adapter(HomeNavModel::class.java)
                    .toJson(data)
                // Posting to the main looper defers navigation to a later message, so it runs on
                // the UI thread even if this callback is invoked from another thread.
                Handler(Looper.getMainLooper()).post(
                    NavigateRunnable(navController, route, 1)
                )
            }

            4 -> {
                val data = p1 as HomeNavModel
                data.categories = data.categories.take(2)
                val route = getMoshi().adapter(HomeNavModel::class.java)
                    .toJson(data)
                // Unlike kind 3, this navigates at once on the calling thread, using the default
                // wallpapers option.
                HomeUiBase.requestWallpapers(navController, route, WallpapersNavLambda.DEFAULT)
            }

            5 -> {
                // Options other than these four are ignored.
                when (p1 as SettingOptions) {
                    SettingOptions.SHARE_APP -> Utils.shareApp(navController.context)
                    SettingOptions.PRIVACY_POLICY -> Utils.openPrivacy(navController.context)
                    SettingOptions.SEND_EMAIL -> Utils.sendEmail(navController.context)
                    SettingOptions.CONSENT_AD -> AdsLoader.showConsent(navController.context)
                    else -> {}
                }
            }

            6 -> {
                val value = (p1 as Number).toInt()
                val navHostController = navController
                // The argument is a string resource id used as a menu key. An id matching none of
                // the six branches does nothing.
                if (value == R.string.os_set) {
                    AppState.updateTabType(TabType.POPULAR)
                } else if (value == R.string.favorites) {
                    AppState.updateTabType(TabType.FAVORITE)
                } else if (value == R.string.otts) {
                    navHostController.navigate(
                        "settings",
                        NavigateLambda.NavigateToSettings
                    )
                } else if (value == R.string.btl_sunday) {
                    Utils.goToStore(navHostController.context)
                } else if (value == R.string.terms_and_condition) {
                    AppState.toggleRatingDialog(true)
                } else if (value == R.string.download) {
                    CommonActions.showFavoriteToastOrTimer(navHostController.context)
                }
            }

            7 -> {
                val effect = p1 as NavRoute
                if (effect == NavRoute.Default) {
                    // Only NavRoute.Default navigates, using the String held in its kind property
                    // as the route. Any other route is ignored.
                    navController.navigate(effect.kind as String, NavigateLambda.NavigateHome)
                }
            }

            // Keeps only destinations without a saved back stack
            8 -> {
                val destination = p1 as NavDestination
                // Returns true when the controller holds no saved back stack for this destination
                // id. The Boolean replaces the Unit result.
                return !navController.backStackMap.containsKey(destination.id)
            }

            9 -> {
                // Uses the same test as kind 8.
                val destination = p1 as NavDestination
                return !navController.backStackMap.containsKey(destination.id)
            }

            else -> {
                // Back events are handled only while the host is in composition
                navController.enableOnBackPressed(true)
                // The caller receives this kind-5 action in place of Unit.
                return DisposableEffectAction(navController, 5)
            }
        }
        return Unit
    }
}
