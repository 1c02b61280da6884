/*
 * Placement block that passes the placement scope and the measured children to the measurer's
 * placeContent. ConstraintMeasurePolicy builds it in mode 0, after measureContent has run.
 */
package app.home.screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import app.screen.ConstraintMeasurer

class PlacementContentBlock(
    private val content: ConstraintMeasurer,
    private val items: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(receiver: Placeable.PlacementScope) {
        content.placeContent(receiver, items)
    }
}
