/*
 * Wraps a received list in a ListUpdate and submits it to the shared view model whatever the kind;
 * a null or non-List argument makes the cast throw.
 */
package app.categories.detail

import app.list.ListUpdate
import app.shared.SharedViewModel

class ListUpdateLambda(private val handler: SharedViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        val items = list as List<*>
        val update = ListUpdate(items)
        when (kind) {
            0 -> handler.submit(update)
            1 -> handler.submit(update)
            2 -> handler.submit(update)
            else -> handler.submit(update)
        }
    }
}
