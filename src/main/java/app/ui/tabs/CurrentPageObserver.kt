/*
 * Passes each change of the pager's current page to the callback, suspending until the collecting
 * coroutine is cancelled.
 */
package app.ui.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

class CurrentPageObserver(
    private val pagerState: PagerState,
    private val collector: (Int) -> Unit
) {
    suspend operator fun invoke() {
        // snapshotFlow emits the current page first and then only values that differ from the
        // previous one.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            collector(page)
        }
    }
}
