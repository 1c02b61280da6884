/*
 * Builds a constraint block that places an element against one anchor reference, with mode
 * choosing the placement. Mode 0 puts the element below the anchor and stretches it down to the
 * parent's bottom. Mode 1 puts it above the anchor, against the parent's end edge. Any other mode
 * puts it above the anchor, held between the parent's start and end.
 */
package app.home.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.screen.ConstraintHelper

class ConstraintAnchorBlock(
    private val anchorRef: ConstrainedLayoutReference,
    private val mode: Int
) : Function1<ConstrainScope, Unit> {
    override fun invoke(receiver: ConstrainScope) {
        when (mode) {
            // The top is tied to the anchor and the bottom to the parent, so the element's height
            // is whatever vertical space the anchor leaves free.
            0 -> {
                ConstraintHelper.linkHorizontal(receiver.top, anchorRef.bottom)
                val ref = receiver.parent
                ConstraintHelper.linkVertical(receiver.start, ref.start)
                ConstraintHelper.linkVertical(receiver.end, ref.end)
                ConstraintHelper.linkHorizontal(receiver.bottom, ref.bottom)
                // Fills the space between, so a taller element does not overlap the anchor.
                receiver.height = Dimension.fillToConstraints
            }
            1 -> {
                ConstraintHelper.linkHorizontal(receiver.bottom, anchorRef.top)
                // Only the end edge is linked horizontally, so the element keeps its own width and
                // hugs the end side.
                ConstraintHelper.linkVertical(receiver.end, receiver.parent.end)
            }
            else -> {
                ConstraintHelper.linkHorizontal(receiver.bottom, anchorRef.top)
                val ref = receiver.parent
                ConstraintHelper.linkVertical(receiver.end, ref.end)
                ConstraintHelper.linkVertical(receiver.start, ref.start)
            }
        }
    }
}
