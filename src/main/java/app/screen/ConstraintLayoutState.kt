package app.screen

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * The view of a ConstraintLayoutScope that ConstraintContent and the other layout content classes
 * take: references come from the scope, and the companion constrains modifiers in the scope last
 * reset.
 */
class ConstraintLayoutState(val scope: ConstraintLayoutScope) {
    /** The references of one composition, all created from this state. */
    class Refs(val owner: ConstraintLayoutState, val scope: ConstraintLayoutState)

    /**
     * Starts the references afresh (a recomposition of the content alone does not go through
     * ConstraintLayout's own reset) and makes this the current scope.
     */
    fun reset() {
        scope.reset()
        current = this
    }

    fun createRefs() = Refs(this, this)

    fun createRef(): ConstrainedLayoutReference = scope.createRef()

    companion object {
        private lateinit var current: ConstraintLayoutState

        fun constrainAs(modifier: Modifier, ref: ConstrainedLayoutReference, block: (ConstrainScope) -> Unit): Modifier =
            with(current.scope) { modifier.constrainAs(ref, block) }

        fun constrain(modifier: Modifier, ref: ConstrainedLayoutReference, block: (ConstrainScope) -> Unit): Modifier =
            constrainAs(modifier, ref, block)
    }
}
