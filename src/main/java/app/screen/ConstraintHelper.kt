package app.screen

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

/** Links one side of a constrained element to an anchor, with no margin. */
object ConstraintHelper {
    fun linkHorizontal(side: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) = side.linkTo(anchor)

    fun linkVertical(side: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) = side.linkTo(anchor)
}
