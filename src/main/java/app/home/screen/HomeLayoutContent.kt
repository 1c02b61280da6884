/*
 * Builds the home screen's constraint-layout content by gathering the header title and drawer
 * opener, the search and refresh icons, the current tab and a menu toggle. All of these go to
 * ConstraintLayoutContent, and the result is run at once inside this composition.
 */
package app.home.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.actions.MenuToggle
import app.common.HeaderState
import app.header.HeaderItem
import app.navigation.NavActionLambda
import app.screen.ConstraintLayoutState
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import app.shared.SharedViewModel

/**
 * The home screen's constraint layout: header (menu, title, search, timer), tabs, floating menu,
 * offline strip and banner. [gridAction] and [categoryHolder] are one holder; the content uses the
 * latter.
 */
@Composable
fun ConstraintLayoutScope.HomeLayoutContent(
    uiState: HomeUiState,
    onItemAction: (Any?) -> Unit,
    sharedViewModel: SharedViewModel,
    menuVisible: MutableState<Boolean>,
    gridAction: LazyGridScopeAction,
    firstNavAction: NavActionLambda,
    secondNavAction: NavActionLambda,
    tabName: String,
    selectedTableType: MutableState<TableType>,
    categoryHolder: CategoryHolder,
    isEnabled: Boolean,
) {
    // Keyed on the receiver scope, so the same scope keeps its layout state across recompositions
    // and a new scope gets a new one.
    val layoutState = remember(this) { ConstraintLayoutState(this) }
    // Keyed on menuVisible, so the toggle always writes the state object the caller passes now.
    val menuToggle = remember(menuVisible) { MenuToggle(menuVisible, 5) }
    // The search icon runs firstNavAction and the refresh icon runs secondNavAction. The tab type
    // is collected from AppState, so a tab change recomposes this layout.
    ConstraintLayoutContent(
        remember { mutableStateOf(Unit) },
        layoutState,
        {},
        sharedViewModel,
        onItemAction,
        categoryHolder,
        menuVisible,
        HeaderState(tabName, uiState.openDrawer),
        HeaderItem(Icons.Default.Search) { firstNavAction() },
        HeaderItem(Icons.Default.Refresh) { secondNavAction() },
        AppState.tabType.collectAsState(),
        remember { mutableStateOf(false) },
        menuToggle,
        isEnabled,
    )()
}
