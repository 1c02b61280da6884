package navigation

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.shared.SharedViewModel
import app.typeface.TypefaceCompatBase

/** The app's graph; a null drawer state gets a closed drawer. */
@Composable
fun AppNavGraph(navController: NavHostController, viewModel: SharedViewModel, drawerState: DrawerState?) =
    TypefaceCompatBase.AppNavGraph(navController, viewModel, drawerState ?: rememberDrawerState(DrawerValue.Closed))
