package home.categories.ui

import androidx.compose.foundation.pager.PagerState
import app.ui.tabs.AnimateToTabEffect
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click: kind 0 (the tab form) scrolls the pager in second to the tab at index, kind 1 passes
 * (index, response) to the callback in first.
 */
class GridItemAction private constructor(
    private val first: Any,
    private val second: Any?,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    constructor(scope: CoroutineScope, pagerState: PagerState, index: Int) : this(scope, pagerState, index, 0)

    constructor(onClick: (Int, WallpapersResponse) -> Unit, index: Int, response: WallpapersResponse, kind: Int) :
        this(onClick, response, index, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (first as CoroutineScope).launch { AnimateToTabEffect(second as PagerState, index)() }
            else -> (first as (Int, WallpapersResponse) -> Unit).invoke(index, second as WallpapersResponse)
        }
    }
}
