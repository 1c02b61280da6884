package app.categories.detail

import androidx.compose.ui.layout.Measurable
import app.screen.ConstraintMeasurer

/** The placement block for measurables the measurer has just measured: it places their placeables. */
fun PlacementLambda(measurer: ConstraintMeasurer, measurables: List<Measurable>) =
    PlacementLambda(measurer, measurer.placeablesFor(measurables))
