/*
 * Renders the home screen as a full-size box that holds a constraint layout with the main content,
 * with rating and timer dialogs layered inside the box and an exit dialog composed after it. Each
 * dialog's visibility comes from a shared AppState flow collected as Compose state, so changing
 * that flow elsewhere shows or hides the dialog on recomposition. Constructor arguments pass
 * straight through to HomeLayoutContent and the dialogs. The menu flag, selected table type and
 * tab name are held in remembered state that survives recomposition.
 */
package app.home.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.activity.compose.BackHandler

import app.navigation.HomeActionLambda
import app.navigation.HomeScreenLambda
import app.navigation.NavActionLambda
import app.navigation.NavigateBackAction
import app.navigation.TimerRunningCheck
import app.home.screen3.CategoryHolder
import app.home.screen.HomeLayoutContent

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import app.shared.SharedViewModel

// Home screen content: constraint layout plus rating, timer and exit dialogs
class HomeScreenContentLambda(
    private val tableType: TableType,
    private val ratingAction: HomeActionLambda,
    private val onTimerVisibleChange: HomeScreenLambda,
    private val selectedTimer: String,
    private val remainingTime: Int?,
    private val uiState: HomeUiState,
    private val onItemAction: (Any?) -> Unit,
    private val sharedViewModel: SharedViewModel,
    private val gridAction: LazyGridScopeAction,
    private val firstNavAction: NavActionLambda,
    private val secondNavAction: NavActionLambda,
    private val categoryHolder: CategoryHolder,
    private val isEnabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The safe cast yields null when the context is not an Activity, and that null is handed
        // on to NavigateBackAction.
        val activity = context as? android.app.Activity

        // Starts visible and is remembered across recompositions; HomeLayoutContent receives the
        // MutableState itself so it can flip it.
        val menuVisible = remember { mutableStateOf(true) }
        // remember keeps only the first tableType; the LaunchedEffect keyed on tableType copies
        // later values in.
        val selectedTableType = remember { mutableStateOf(tableType) }

        val isRatingVisible by AppState.showRatingDialog.collectAsState()
        val isTimerVisible by AppState.showTimerDialog.collectAsState()
        val isExitDialogVisible by AppState.showExitDialog.collectAsState()
        val tabName by AppState.tabName.collectAsState()
        // Seeded once from tabName and then kept in step by the effect keyed on tabName below.
        val currentTabName = remember { mutableStateOf(tabName) }
        // Enabled unconditionally, so every system back press goes to
        // HomeBackPressAction.instance.
        BackHandler(true, HomeBackPressAction.instance)
        LaunchedEffect(tableType) {
            selectedTableType.value = tableType
        }

        LaunchedEffect(tabName) {
            currentTabName.value = tabName
        }
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                HomeLayoutContent(
                    uiState = uiState,
                    onItemAction = onItemAction,
                    sharedViewModel = sharedViewModel,
                    menuVisible = menuVisible,
                    gridAction = gridAction,
                    firstNavAction = firstNavAction,
                    secondNavAction = secondNavAction,
                    tabName = tabName,
                    selectedTableType = selectedTableType,
                    categoryHolder = categoryHolder,
                    isEnabled = isEnabled
                )
            }

            // Dialogs stay outside the constraint layout
            if (isRatingVisible) {
                RatingDialog(ratingAction)
            }

            // TimerDialog's isVisible argument is read from TimerRunningCheck.instance() on each
            // recomposition, separately from the isTimerVisible flag that gates it.
            if (isTimerVisible) {
                TimerDialog(
                    isVisible = TimerRunningCheck.instance(),
                    onVisibleChange = onTimerVisibleChange,
                    remainingTime = remainingTime,
                    selectedTimer = selectedTimer
                )
            }
        }

        // Composed after and outside the Box, so the Box's TopStart alignment does not apply to
        // it.
        if (isExitDialogVisible) {
            app.home.screen3.ExitDialog(
                NavigateBackAction(activity, 5)
            )
        }

    }

}
