/*
 * Runs one of two no-argument actions on receiver, chosen by kind: kind 0 drops the head of the
 * view model's permission queue, and every other kind navigates back.
 */
package app.home.screen2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.activity.BackDispatcher
import kotlin.jvm.internal.FunctionReference

class ReceiverActionRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val queue = (receiver as WallpapersViewModel).permissionQueue.items as SnapshotStateList<*>
                // removeAt(0) throws on an empty list, so an empty queue is left as it is.
                if (!queue.isEmpty()) {
                    queue.removeAt(0)
                }
            }
            1 -> (receiver as BackDispatcher).navigateBack()
            else -> (receiver as BackDispatcher).navigateBack()
        }
    }
}
