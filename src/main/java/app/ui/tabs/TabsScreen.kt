/*
 * Builds the home screen's tab row and horizontal pager from one shared pager state, so tapping a
 * tab and swiping a page move together. One effect pushes the given tab type into the pager.
 * Another watches the current page and reports each new page to AppState and the floating menu.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import app.shared.SharedViewModel

object TabsScreen {
    /** The pager's pages: every tab type but CATEGORIES, which marks a category screen. */
    private val tabTypes = TabType.entries - TabType.CATEGORIES

    /**
     * Tab row over the pager. The pager follows [tabType] (set by the drawer and the tabs); a page
     * change records its tab in AppState and shows the floating menu again through [onMenu].
     */
    @Composable
    fun TabContent(
        modifier: Modifier,
        sharedViewModel: SharedViewModel,
        onMenu: (Any?) -> Unit,
        onTabChange: (Any?) -> Unit,
        tabType: TabType,
        onItemClick: (Int, List<WallpapersResponse>, WallpapersResponse, Int, TabType) -> Unit,
    ) {
        // The page count is the size of tabTypes, so page i always shows tabTypes[i].
        val pagerState = rememberPagerState { tabTypes.size }
        val scope = rememberCoroutineScope()
        // The sync effect reads tabType through this state, which always holds the latest value.
        val tabTypeState = rememberUpdatedState(tabType)
        Column(modifier) {
            // The indicator and divider are empty and the container is transparent, so only the
            // tabs draw; the selection follows the pager's current page.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Transparent,
                edgePadding = 10.dp,
                indicator = {},
                divider = {},
            ) {
                TabsContent(tabTypes, pagerState, scope)
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                PagerPageContent(page, tabTypes, onTabChange, sharedViewModel, onItemClick)
            }
        }
        LaunchedEffect(tabType) {
            // A tab type with no page, such as CATEGORIES, leaves the pager where it is.
            if (tabType in tabTypes) TabTypeSyncEffect(pagerState, scope, tabTypeState)()
        }
        // Keyed on the pager state, so this runs once for the composition and keeps observing page
        // changes.
        LaunchedEffect(pagerState) {
            CurrentPageObserver(pagerState) {
                // For example, swiping to page 2 stores tabTypes[2] as the current tab.
                AppState.updateTabType(tabTypes[it])
                onMenu(true)
            }()
        }
    }
}
