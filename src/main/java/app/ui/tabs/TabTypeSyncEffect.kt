/*
 * Moves the pager, without animation, to the page whose index equals the ordinal of the tab type
 * held in state.
 */
package app.ui.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabTypeSyncEffect(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val tabTypeState: State<TabType>
) {
    suspend operator fun invoke() {
        val typeIndex = tabTypeState.value.ordinal
        // No scroll is started when the pager is already on that page. The jump runs in a separate
        // coroutine, so invoke returns without waiting.
        if (pagerState.currentPage != typeIndex) {
            scope.launch { pagerState.scrollToPage(typeIndex) }
        }
    }
}
