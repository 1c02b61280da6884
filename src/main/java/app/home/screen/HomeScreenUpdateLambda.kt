/*
 * Captures the home screen's arguments and, when invoked inside composition, forwards them
 * unchanged to app.home.screen3.HomeScreenContent. It renders nothing of its own.
 */
package app.home.screen

import androidx.compose.runtime.Composable

import app.navigation.HomeActionLambda
import app.navigation.HomeScreenLambda
import app.navigation.NavActionLambda
import app.home.screen3.CategoryHolder

import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import app.shared.SharedViewModel

// Re-invokes HomeScreenContent with the captured arguments
class HomeScreenUpdateLambda(
    private val uiState: HomeUiState,
    private val tableType: TableType,
    private val isEnabled: Boolean,
    private val firstNavAction: NavActionLambda,
    private val gridAction: LazyGridScopeAction,
    private val categoryHolder: CategoryHolder,
    private val secondNavAction: NavActionLambda,
    private val onItemAction: (Any?) -> Unit,
    private val ratingAction: HomeActionLambda,
    private val sharedViewModel: SharedViewModel,
    private val onTimerVisibleChange: HomeScreenLambda,
    private val selectedTimer: String,
    private val remainingTime: Int?
) {
    /**
     * Invoking this object is itself a composable call, so it can only run inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position in the same order as the constructor. Reordering either
        // list alone would silently swap parameters that share a type, such as the two
        // NavActionLambda values.
        app.home.screen3.HomeScreenContent(
            uiState,
            tableType,
            isEnabled,
            firstNavAction,
            gridAction,
            categoryHolder,
            secondNavAction,
            onItemAction,
            ratingAction,
            sharedViewModel,
            onTimerVisibleChange,
            selectedTimer,
            remainingTime
        )
    }
}
