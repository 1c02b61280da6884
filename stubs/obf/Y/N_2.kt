// Stand-in for DataStore's undelivered-message handler under its R8 name: fails the message's pending
// answer with the cause.
package Y

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

object N_2 {
    val e: (Any?, Throwable?) -> Unit = { message, cause ->
        (message as? CompletableDeferred<*>)?.completeExceptionally(
            cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        )
    }
}
