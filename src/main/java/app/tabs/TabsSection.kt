package app.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.tabs.TabsScreen
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import app.shared.SharedViewModel

/** The home screen's tab row and pages. */
@Composable
fun TabsSection(
    modifier: Modifier,
    sharedViewModel: SharedViewModel,
    onMenu: (Any?) -> Unit,
    onTabChange: (Any?) -> Unit,
    tabType: TabType,
    onItemClick: (Int, List<WallpapersResponse>, WallpapersResponse, Int, TabType) -> Unit,
) = TabsScreen.TabContent(modifier, sharedViewModel, onMenu, onTabChange, tabType, onItemClick)
