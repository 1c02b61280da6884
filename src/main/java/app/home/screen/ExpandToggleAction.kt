/*
 * Flips shouldProcess, for example from false to true, and marks measureState dirty in the same
 * call.
 */
package app.home.screen

import androidx.compose.runtime.MutableState
import app.screen.ConstraintMeasureState

class ExpandToggleAction(
    private val shouldProcess: MutableState<Boolean>,
    private val measureState: ConstraintMeasureState,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        val currentVal = shouldProcess.value
        shouldProcess.value = !currentVal
        measureState.dirty = true
    }
}
