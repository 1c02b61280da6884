package app.navigation2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.navigation.HomeActionLambda
import app.navigation.HomeScreenLambda
import app.shared.SharedViewModel

/** The drawer around the app's routes. */
@Composable
fun AppNavContent(drawerState: DrawerState, navController: NavHostController, sharedViewModel: SharedViewModel) {
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            drawerContent(drawerState, DrawerItemList.items, HomeActionLambda(navController, 6), HomeActionLambda(navController, 7))
        },
    ) {
        NavHost(navController, startDestination = "home") {
            composable("home") { entry ->
                HomeScreenLambda(sharedViewModel, drawerState, navController, 0).invoke(entry, currentComposer, 0)
            }
        }
    }
}
