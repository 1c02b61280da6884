/*
 * Holds two shared constraint blocks that pin an element to the parent. Variant 0 ties it to the
 * parent's bottom and any other variant to the parent's top. In both, start and end are linked to
 * the parent, so the element is centered horizontally.
 */
package app.home.screen

import androidx.constraintlayout.compose.ConstrainScope
import app.screen.ConstraintHelper

class ConstraintBlockFactory(private val variant: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(receiver: ConstrainScope) {
        when (variant) {
            0 -> {
                val ref = receiver.parent
                ConstraintHelper.linkHorizontal(receiver.bottom, ref.bottom)
                ConstraintHelper.linkVertical(receiver.end, ref.end)
                ConstraintHelper.linkVertical(receiver.start, ref.start)
            }
            else -> {
                val ref = receiver.parent
                ConstraintHelper.linkHorizontal(receiver.top, ref.top)
                ConstraintHelper.linkVertical(receiver.start, ref.start)
                ConstraintHelper.linkVertical(receiver.end, ref.end)
            }
        }
    }

    /**
     * Shared instances, so call sites reuse one block instead of allocating a new one. Going by
     * the code, fillParentBlock pins to the bottom and centerBlock pins to the top.
     */
    companion object {
        val fillParentBlock = ConstraintBlockFactory(0)
        val centerBlock = ConstraintBlockFactory(1)
    }
}
