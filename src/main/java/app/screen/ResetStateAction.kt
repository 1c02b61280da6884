package app.screen

import androidx.compose.runtime.MutableState
import app.typeface.TypefaceCompatBase

/** A flag of the detail: kind 7 opens (the crop screen); kinds 3 and 8 close (crop, options). */
class ResetStateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> TypefaceCompatBase.updateFlag(state, true)
            else -> TypefaceCompatBase.updateFlag(state, false)
        }
    }
}
