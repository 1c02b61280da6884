/*
 * Measures a constraint layout by handing all children to a ConstraintMeasurer and reporting the
 * size it returns as the layout's own size. Placement is deferred to a block chosen by mode. That
 * block gets the same measurer and measurables, so it relies on measureContent having already run
 * in this pass.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import app.screen.ConstraintMeasurer
import app.screen.ConstraintMeasureState
import app.categories.detail.PlacementLambda
import app.wallpaper.compose.PlaceItemsContent
import app.home.screen2.HomeScreenPlacement

class ConstraintMeasurePolicy(
    private val composeConfig: MutableState<Unit>,
    private val baseConstraints: ConstraintMeasurer,
    private val measureState: ConstraintMeasureState,
    private val shouldProcess: MutableState<Boolean>,
    private val mode: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Both state reads make this measure pass observe the states
        composeConfig.value
        // The incoming constraints, the layout direction and measureState go to the measurer. Its
        // returned rect supplies the width and height used below.
        val rect = baseConstraints.measureContent(constraints, layoutDirection, measureState, measurables)

        shouldProcess.value

        val width = rect.width
        val height = rect.height
        // Mode 0 uses PlacementContentBlock, which calls the measurer's placeContent. Modes 1, 2
        // and any other value use placement blocks built the same way from the same two arguments.
        val block: Placeable.PlacementScope.() -> Unit = when (mode) {
            0 -> PlacementContentBlock(baseConstraints, measurables)
            1 -> PlacementLambda(baseConstraints, measurables)
            2 -> PlaceItemsContent(baseConstraints, measurables)
            else -> HomeScreenPlacement(baseConstraints, measurables)
        }
        return layout(width, height, placementBlock = block)
    }
}
