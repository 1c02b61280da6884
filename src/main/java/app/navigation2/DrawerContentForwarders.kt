package app.navigation2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation.HomeActionLambda

/** The drawer, for callers that hold the menu as a list of unknown element type. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DrawerContent(
    drawerState: DrawerState,
    menuItems: ArrayList<*>,
    onItemClick: HomeActionLambda,
    onHeaderClick: HomeActionLambda,
) = drawerContent(drawerState, menuItems as ArrayList<NavItem>, onItemClick, onHeaderClick)

/** The drawer, for callers that pass the composer by hand. */
@Suppress("UNCHECKED_CAST")
fun DrawerState.drawerContent(
    menuItems: ArrayList<NavItem>,
    onItemClick: HomeActionLambda,
    onHeaderClick: HomeActionLambda,
    composer: Composer,
    changed: Int,
) {
    val drawerState = this
    val content: @Composable () -> Unit = { drawerContent(drawerState, menuItems, onItemClick, onHeaderClick) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
