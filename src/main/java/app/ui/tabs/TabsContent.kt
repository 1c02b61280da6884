/*
 * Draws one material tab per tab type and styles the tab at the pager's current page as selected,
 * with a highlight colour and a larger font. Each click goes to a GridItemAction built from the
 * scope, the pager state and that tab's index. Selection is read from currentPage on every
 * composition, so the styling follows the pager as it moves.
 */
package app.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import home.categories.ui.GridItemAction
import kotlinx.coroutines.CoroutineScope

@Composable
fun TabsContent(
    tabTypes: List<TabType>,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    // The selected tab is found by comparing its list position with the pager's current page, so
    // tabTypes must be in the same order as the pager's pages.
    tabTypes.forEachIndexed { index, tabType ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = GridItemAction(scope, pagerState, index),
            modifier = Modifier
                .height(45.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(
                    if (pagerState.currentPage == index) selectedTabColor
                    else Color.Transparent
                ),
            text = {
                Text(
                    text = tabType.title,
                    color = Color.White,
                    fontSize = if (pagerState.currentPage == index) 12.sp else 11.sp,
                    fontWeight = FontWeight.Bold,
                    softWrap = false,
                    maxLines = 1
                )
            },
            selectedContentColor = Color.Transparent
        )
    }
}
