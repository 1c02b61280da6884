/*
 * Lays out the alternate home screen as a column: a header row built from a HeaderState and two
 * HeaderItems, then the tab content filling the rest. Header taps go to the menu, store and
 * wallpapers callbacks. Tab taps are narrowed to ids before reaching navigation.
 */
package app.home.screen3

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.common.HeaderState
import app.header.HeaderItem
import app.top.TopSection
import app.ui.tabs.TabsScreen
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import shared.SharedViewModel

/**
 * The other home layout: a toolbar (menu, title, store, wallpapers) over the tabs. A tapped
 * wallpaper goes to [navigateToDetail] by id, a tapped category to [onCategoryNav] by id.
 */
@Composable
fun HomeContent(
    gridColumns: TableType,
    onPendingLocation: (String) -> Unit,
    screenContent: () -> Unit,
    selectedScreen: String,
    promotedWallpaperId: Int?,
    sharedViewModel: SharedViewModel,
    onCategoryNav: (String) -> Unit,
    onScreenChange: () -> Unit,
    onMenuClick: () -> Unit,
    navigateToStore: () -> Unit,
    navigateToWalls: () -> Unit,
    navigateToDetail: (String) -> Unit,
    showUserCategoryToast: Boolean,
) {
    // Collected as Compose state, so a change of tab type in AppState recomposes this screen with
    // the new tab.
    val tabType = AppState.tabType.collectAsState()
    Column {
        TopSection(
            HeaderState(selectedScreen, onMenuClick),
            HeaderItem(Icons.Filled.ShoppingCart, navigateToStore),
            HeaderItem(Icons.Filled.Refresh, navigateToWalls),
        )
        // Weight 1f gives the tabs all the height left under the header. Category clicks arrive
        // untyped and are cast to Categories, so any other item type throws ClassCastException.
        // Wallpaper clicks pass on only the item's id.
        TabsScreen.TabContent(
            Modifier.weight(1f),
            sharedViewModel,
            { onScreenChange() },
            { onCategoryNav((it as Categories).id) },
            tabType.value,
        ) { _, _, item, _, _ -> navigateToDetail(item.id) }
    }
}
