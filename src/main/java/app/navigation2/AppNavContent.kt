/*
 * Sets up the navigation drawer and the NavHost. The drawer's entries come from DrawerItemList,
 * and its taps go to HomeActionLambda kinds 6 and 7. Each of the five routes builds its screen
 * from the shared view model and controller-bound callbacks picked by kind. Search and categories
 * share one content lambda, told apart by view model, navigation kind and last argument. The
 * viewer route restores its list from its JSON argument.
 */
package app.navigation2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.categories.detail.ScreenContentLambda as RouteContent
import app.categories.detail.WallpaperHomeViewModel
import app.home.screen2.LocalViewerState
import app.home.screen2.ViewerState
import app.home.screen2.WallpapersScreen
import app.navigation.HomeActionLambda
import app.navigation.HomeScreenLambda
import app.navigation.NavActionLambda
import app.navigation.NavRouteLambda
import app.navigation.ScreenContentLambda
import app.search.SearchViewModel
import app.shared.SharedViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel

/** The drawer around the app's routes. */
@Composable
fun AppNavContent(drawerState: DrawerState, navController: NavHostController, sharedViewModel: SharedViewModel) {
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            drawerContent(drawerState, DrawerItemList.items, HomeActionLambda(navController, 6), HomeActionLambda(navController, 7))
        },
    ) {
        // Home is the start route. Route strings here, including the query templates, must match
        // the ones passed to navigate.
        NavHost(navController, startDestination = "home") {
            composable("home") { entry ->
                HomeScreenLambda(sharedViewModel, drawerState, navController, 0).invoke(entry, currentComposer, 0)
            }
            composable("search") {
                RouteContent(
                    sharedViewModel, hiltViewModel<SearchViewModel>(), NavActionLambda(navController, 2),
                    HomeActionLambda(navController, 2), 0, 1,
                )()
            }
            composable("settings") { entry ->
                ScreenContentLambda(navController, 1).invoke(entry, currentComposer, 0)
            }
            // The category arrives as a query argument declared with NAV_ARGUMENT. hiltViewModel
            // inside a destination is scoped to that back stack entry.
            composable("categories?category={category}", listOf(navArgument("category", NavRouteLambda.NAV_ARGUMENT))) {
                RouteContent(
                    sharedViewModel, hiltViewModel<WallpaperHomeViewModel>(), NavActionLambda(navController, 6),
                    HomeActionLambda(navController, 2), 0, 0,
                )()
            }
            composable("wallpapers?data={data}", listOf(navArgument("data", NavRouteLambda.NAV_ARGUMENT))) { entry ->
                // The list travels in the route's data argument; the viewer reads it from the shared
                // view model, so it is put there once per entry, before the viewer first reads it.
                remember(entry) {
                    // A missing argument bundle or data value becomes an empty string before
                    // parsing.
                    val data = entry.arguments?.getString("data").orEmpty()
                    val model = getMoshi().adapter(HomeNavModel::class.java).fromJson(data)
                    // Only a non-empty list is pushed, so an absent or empty list leaves the view
                    // model's current list in place. The !! is reached only after that check.
                    if (!model?.wallpapers.isNullOrEmpty()) sharedViewModel.onListUpdate(model!!.wallpapers)
                }
                // One ViewerState per entry, kept across recompositions and provided to the
                // viewer's descendants as a CompositionLocal.
                CompositionLocalProvider(LocalViewerState provides remember(entry) { ViewerState() }) {
                    WallpapersScreen(
                        sharedViewModel, hiltViewModel(), NavActionLambda(navController, 3),
                        NavActionLambda(navController, 6), ScreenContentLambda(navController, 2),
                    )
                }
            }
        }
    }
}
