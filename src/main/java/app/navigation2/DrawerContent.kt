/*
 * Builds the navigation drawer's sheet, a 270 dp wide, full-height panel in the theme's primary
 * color, inset below the status bar. Its body comes from DrawerSheetContent, which receives the
 * menu items, both click callbacks, the drawer state and the selection and coroutine scope created
 * here.
 */
package app.navigation2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.navigation.HomeActionLambda
import app.navigation.NavRoute

@Composable
fun drawerContent(
    drawerState: DrawerState,
    menuItems: ArrayList<NavItem>,
    onItemClick: HomeActionLambda,
    onHeaderClick: HomeActionLambda
) {
    // Selection starts at NavRoute.Home and is remembered across recompositions; the MutableState
    // object itself is passed down, not its current value.
    val selectedItem = remember { mutableStateOf(NavRoute.Home) }
    // This scope is tied to drawerContent's composition, so its coroutines are cancelled once the
    // drawer leaves composition.
    val scope = rememberCoroutineScope()
    // The content lambda builds a DrawerSheetContent and calls it with the sheet's own
    // ColumnScope.
    ModalDrawerSheet(
        drawerShape = RectangleShape, // Square shape for the drawer
        drawerContainerColor = MaterialTheme.colorScheme.primary, // Primary color for the background
        modifier = Modifier
            .width(width = 270.dp)
            .fillMaxHeight(),
        windowInsets = WindowInsets.statusBars, // Safe padding to avoid system UI overlap
        content = { DrawerSheetContent(
            items = menuItems,
            onItemClick = onItemClick,
            scope = scope,
            onHeaderClick = onHeaderClick,
            selectedItem = selectedItem,
            drawerState = drawerState
        ).invoke(this) }
    )
}
