/*
 * Wraps the home screen's content lambda in a primary-coloured Surface. The lambda is kept across
 * recompositions for as long as its thirteen inputs stay equal.
 */
package app.home.screen3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home.screen.HomeScreenContentLambda
import app.home.screen.HomeUiState
import app.home.screen.LazyGridScopeAction
import app.shared.SharedViewModel
import app.navigation.HomeActionLambda
import app.navigation.HomeScreenLambda
import app.navigation.NavActionLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType

/** The home screen on the primary colour: layout and dialogs, rebuilt when an argument changes. */
@Composable
fun HomeScreenContent(
    uiState: HomeUiState,
    tableType: TableType,
    isEnabled: Boolean,
    firstNavAction: NavActionLambda,
    gridAction: LazyGridScopeAction,
    categoryHolder: CategoryHolder,
    secondNavAction: NavActionLambda,
    onItemAction: (Any?) -> Unit,
    ratingAction: HomeActionLambda,
    sharedViewModel: SharedViewModel,
    onTimerVisibleChange: HomeScreenLambda,
    selectedTimer: String,
    remainingTime: Int?,
) {
    // Every parameter is a key, so a change to any one of them builds a new
    // HomeScreenContentLambda; otherwise the previous instance is reused. Callbacks passed as new
    // lambda instances on each recomposition are not equal, so they rebuild it every time.
    val content = remember(
        uiState, tableType, isEnabled, firstNavAction, gridAction, categoryHolder, secondNavAction,
        onItemAction, ratingAction, sharedViewModel, onTimerVisibleChange, selectedTimer, remainingTime,
    ) {
        HomeScreenContentLambda(
            tableType, ratingAction, onTimerVisibleChange, selectedTimer, remainingTime, uiState,
            onItemAction, sharedViewModel, gridAction, firstNavAction, secondNavAction, categoryHolder, isEnabled,
        )
    }
    Surface(color = MaterialTheme.colorScheme.primary) {
        // Called inside the Surface, so the content inherits the Surface's colour and content
        // colour.
        content()
    }
}
