package app.wallpaper.compose

import androidx.compose.runtime.MutableState

/** Back on the detail closes its top layer first: the options, the crop screen, the full view; then the detail. */
class BackPressAction(
    private val onBack: () -> Unit,
    private val options: MutableState<Boolean>,
    private val crop: MutableState<Boolean>,
    private val overlay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        when {
            options.value -> options.value = false
            crop.value -> crop.value = false
            overlay.value -> overlay.value = false
            else -> onBack()
        }
    }
}
