/*
 * Provides ConstraintLayout constraint lambdas chosen by kind. Kind 0 links an element to all four
 * parent edges, which centres it. Any other kind links only start, end and bottom, so the element
 * sits on the parent's bottom edge, centred horizontally.
 */
package app.categories.detail

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(val kind: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (this.kind) {
            0x0 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
            }
            else -> {
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
            }
        }
    }

    /**
     * There is one shared instance per branch of invoke: fillParentConstraints uses kind 0, and
     * bottomConstraints uses kind 1, which takes the else branch.
     */
    companion object {
        @JvmField
        val fillParentConstraints = ConstraintBlock(0x0)

        @JvmField
        val bottomConstraints = ConstraintBlock(0x1)
    }
}
