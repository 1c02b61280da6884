// Stand-in for constraintlayout-compose's internal Measurer under its R8 name: measures every child
// with the layout's constraints, sizes the layout to the largest child and places the children at
// the origin.
package x

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import app.screen.ConstraintMeasureState

class n_2 {
    private val placeables = LinkedHashMap<Measurable, Placeable>()

    /** placeRelative mirrors the placement for a right-to-left [layoutDirection]. */
    fun measureContent(
        constraints: Constraints,
        layoutDirection: LayoutDirection,
        state: ConstraintMeasureState,
        measurables: List<Measurable>,
    ): IntSize {
        placeables.clear()
        for (measurable in measurables) {
            placeables[measurable] = measurable.measure(constraints)
        }
        state.dirty = false
        return IntSize(
            constraints.constrainWidth(placeables.values.maxOfOrNull { it.width } ?: 0),
            constraints.constrainHeight(placeables.values.maxOfOrNull { it.height } ?: 0),
        )
    }

    /** The placeables the last measure made for [measurables], in their order. */
    fun placeablesFor(measurables: List<Any?>): List<Placeable> = measurables.mapNotNull { placeables[it as Measurable] }

    fun d(scope: Placeable.PlacementScope, items: List<Any?>) = place(scope, placeablesFor(items))

    fun placeContent(scope: Placeable.PlacementScope, measurables: List<Measurable>) = place(scope, placeablesFor(measurables))

    fun place(scope: Placeable.PlacementScope, placeables: List<Placeable>) = with(scope) {
        for (placeable in placeables) {
            placeable.placeRelative(0, 0)
        }
    }
}
