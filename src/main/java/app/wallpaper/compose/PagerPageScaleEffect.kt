/*
 * Scales and fades a pager page according to its distance from the current page, written as a
 * GraphicsLayerScope function so it can serve as a layer block.
 */
package app.wallpaper.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

class PagerPageScaleEffect(val pagerState: PagerState, val page: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // For example, if currentPage is 2, page is 3 and the fraction is 0.5, the offset is 0.5,
        // which gives a scale and alpha of 0.9. Any offset of 1 or more clamps to 0.8.
        val pageOffset =
            ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
        lerp(
            start = 0.8f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        ).also { scale ->
            scope.scaleX = scale
            scope.scaleY = scale
            scope.alpha = lerp(
                start = 0.8f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            )
        }
    }
}
