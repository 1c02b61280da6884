/*
 * Either composes the home screen or launches the home load job, depending on kind. Kind 0 builds
 * a composable block that obtains HomeViewModel through Hilt and wires HomeUiBase.HomeScreen's
 * callbacks to NavActionLambda, HomeActionLambda and ScreenContentLambda instances sharing one
 * NavController. It then invokes that block with the Composer and flags from the second and third
 * arguments. Any other kind launches HomeLoadJob in the lifecycle owner's scope and passes the
 * three arguments through.
 */
package app.navigation

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.home.screen.HomeLoadJob
import app.home.screen.HomeViewModel
import app.home.screen3.HomeUiBase
import app.screen.TimerOption
import app.shared.SharedViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The untyped fields depend on kind. Kind 0 needs SharedViewModel, DrawerState and NavController.
 * Other kinds need LifecycleOwner, HomeViewModel and ScreenContentLambda. A mismatch throws
 * ClassCastException.
 */
class HomeScreenLambda(
    private val lifecycleOwner: Any,
    private val drawerState: Any,
    private val navController: Any,
    private val kind: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    /**
     * Kind 0 ignores p1 and reads p2 as the Composer and p3 as the flags. Other kinds read p1 as
     * Boolean, p2 as a nullable TimerOption and p3 as String.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Casting the composable lambda lets it be called directly with the caller's Composer
            // and Int flags.
            0 -> (@Composable {
                val navController = navController as NavController
                // hiltViewModel must run inside composition, which is why it sits within the
                // composable block.
                val viewModel: HomeViewModel = hiltViewModel()
                HomeUiBase.HomeScreen(
                    context = lifecycleOwner as SharedViewModel,
                    viewModel = viewModel,
                    drawerState = drawerState as DrawerState,
                    onSearch = NavActionLambda(
                        navController,
                        1
                    ),
                    onWallpapersClick = NavActionLambda(
                        navController,
                        0
                    ),
                    onMoreCategoryClick = HomeActionLambda(
                        navController,
                        0
                    ),
                    onInCategoryClick = ScreenContentLambda(
                        navController,
                        0
                    ),
                    onCategoryClick = HomeActionLambda(
                        navController,
                        1
                    ),
                    navigate = HomeActionLambda(navController, 2)
                )
            } as (Composer, Int) -> Unit).invoke(p2 as Composer, (p3 as Number).toInt())

            else -> {
                (lifecycleOwner as LifecycleOwner).lifecycleScope.launch(
                    block = HomeLoadJob(
                        p1 as Boolean,
                        p2 as TimerOption?,
                        drawerState as HomeViewModel,
                        p3 as String,
                        navController as ScreenContentLambda,
                        null
                    )
                )
            }
        }
    }
}
