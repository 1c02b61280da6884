// Stand-in for constraintlayout-compose's private ConstraintSetForInlineDsl: dirty asks for the next
// measure to apply the constraints again.
package app.screen

class ConstraintMeasureState {
    var dirty = true
}
