package app.wallpaper.compose

import androidx.compose.ui.layout.Placeable

// Places the measured children during the layout pass.
class PlaceItemsContent(
    private val measurer: x.n_2,
    private val items: List<Any?>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Placement is left to the measurer, using the same items list.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, items)
    }
}
