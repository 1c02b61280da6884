/*
 * Placement block for a layout: run in a placement scope, it hands the measured placeables to the
 * renderer.
 */
package app.categories.detail

import androidx.compose.ui.layout.Placeable
import app.layout.ConstraintLayoutContent

class PlacementLambda(private val renderer: ConstraintLayoutContent, private val placeables: List<Placeable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        renderer.place(scope, placeables)
    }
}
