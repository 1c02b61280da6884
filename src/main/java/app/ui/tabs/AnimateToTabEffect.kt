/*
 * Scrolls the pager to a fixed page with animation, then records the matching tab type in the
 * shared app state.
 */
package app.ui.tabs

import androidx.compose.foundation.pager.PagerState
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType

class AnimateToTabEffect(
    private val pagerState: PagerState,
    private val page: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
        // Runs only after the scroll animation finishes, and page must be a valid index into
        // TabType.entries.
        AppState.updateTabType(TabType.entries[page])
    }
}
