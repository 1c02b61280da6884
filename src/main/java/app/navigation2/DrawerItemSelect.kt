package app.navigation2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import app.navigation.HomeActionLambda
import app.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A drawer entry was tapped: the drawer closes, then its route or its label id is acted on. */
class DrawerItemSelect(
    private val onItemClick: HomeActionLambda,
    private val onHeaderClick: HomeActionLambda,
    private val scope: CoroutineScope,
    private val selectedNavItem: MutableState<NavRoute>,
    private val drawerState: DrawerState,
) : (NavItem) -> Unit {
    override fun invoke(item: NavItem) {
        scope.launch { drawerState.close() }
        val route = item.route
        if (route != null) {
            selectedNavItem.value = route
            onHeaderClick(route)
        } else {
            onItemClick(item.labelRes)
        }
    }
}
