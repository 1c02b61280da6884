/*
 * Fills the drawer's lazy list with one item per menu entry, in list order.
 */
package app.navigation2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import app.navigation.HomeActionLambda
import app.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope

/** The drawer list: one item per menu entry, all sharing one selection handler. */
class DrawerListContent(
    private val items: ArrayList<NavItem>,
    private val onItemClick: HomeActionLambda,
    private val scope: CoroutineScope,
    private val onHeaderClick: HomeActionLambda,
    private val selectedNavItem: MutableState<NavRoute>,
    private val drawerState: DrawerState,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // Built once per call and shared by every item. It closes the drawer, then handles the
        // tapped entry.
        val onSelect = DrawerItemSelect(onItemClick, onHeaderClick, scope, selectedNavItem, drawerState)
        // Items get no keys, so the lazy list identifies them by position.
        items.forEach { item -> list.item { drawerItem(item, onSelect) } }
    }
}
