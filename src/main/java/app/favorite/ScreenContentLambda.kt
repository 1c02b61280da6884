/*
 * Composes FavoriteContent from captured state, flags and callbacks when invoked with a Composer,
 * passing changedFlags with its lowest bit set, so 6 becomes 7.
 */
package app.favorite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

class ScreenContentLambda(
    val state: FavoriteState,
    val showBars: Boolean,
    val showFab: Boolean,
    val onOpen: CallbackAction0,
    val onClose: CallbackAction0,
    val onItemClick: (Any?, Any?, Any?) -> Any?,
    val changedFlags: Int,
) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        val composer = first as Composer
        (second as Number).toInt()
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags or 1)
        return Unit
    }

    /**
     * The item callback reverses argument order: content's (i, w, l) reaches onItemClick as (l, w,
     * i).
     */
    private val content: @Composable () -> Unit = {
        FavoriteContent(state, showBars, showFab, { onOpen() }, { onClose() }, { i, w, l -> onItemClick(l, w, i) })
    }
}
