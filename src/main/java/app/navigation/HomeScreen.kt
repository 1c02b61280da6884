/*
 * Builds the home route from the view model's flows and AppState's tab name, each collected as
 * Compose state. It hands them, with remembered callbacks, to HomeScreenContent. A launched effect
 * keyed on the view model starts that model's flow collection.
 */
package app.navigation

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.home.screen.CategoryHolder
import app.home.screen.HomeFlowCollectSuspend
import app.home.screen.HomeUiState
import app.home.screen.HomeViewModel
import app.home.screen3.HomeScreenContent
import app.home.screen3.HomeUiBase
import app.shared.SharedViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import kotlinx.coroutines.launch

/**
 * The home route's screen: title from the selected tab, drawer button, offline strip while no
 * network is available, wallpaper taps through [navigate] and category taps through
 * [onCategoryClick]; the timer's choice goes through [onInCategoryClick].
 */
@Composable
fun HomeUiBase.Companion.HomeScreen(
    context: SharedViewModel,
    viewModel: HomeViewModel,
    drawerState: DrawerState,
    onSearch: NavActionLambda,
    onWallpapersClick: NavActionLambda,
    onMoreCategoryClick: HomeActionLambda,
    onInCategoryClick: ScreenContentLambda,
    onCategoryClick: HomeActionLambda,
    navigate: HomeActionLambda,
) {
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val title by AppState.tabName.collectAsState()
    val offline by viewModel.offline.collectAsState()
    val tableType by viewModel.tableTypeFlow.collectAsState()
    val selectedTimer by viewModel.selectedTimer.collectAsState()
    val remainingTime by viewModel.remainingTime.collectAsState()
    // Rebuilt on each recomposition. Opening the drawer runs in the remembered scope because
    // DrawerState.open suspends.
    val uiState = HomeUiState(title, offline) { scope.launch { drawerState.open() } }
    // Keyed on navigate, so the holder is replaced only when the navigation callback changes.
    val holder = remember(navigate) { CategoryHolder(navigate, 0) }
    // Rebuilt only when the view model or onInCategoryClick changes. The lifecycle owner is
    // captured when it is built.
    val onTimerChange = remember(viewModel, onInCategoryClick) {
        HomeScreenLambda(lifecycleOwner, viewModel, onInCategoryClick, 1)
    }
    // Restarts only when a different view model is passed, and is cancelled when the screen leaves
    // the composition.
    LaunchedEffect(viewModel) { HomeFlowCollectSuspend(viewModel)() }
    // One holder fills both the grid-action and category-holder slots. onSearch and
    // onWallpapersClick become the first and second navigation actions. The tapped item is forced
    // non-null with !!, so a null item throws.
    HomeScreenContent(
        uiState, tableType, offline, onSearch, holder, holder, onWallpapersClick,
        { onCategoryClick(it!!) }, onMoreCategoryClick, context, onTimerChange, selectedTimer, remainingTime,
    )
}
