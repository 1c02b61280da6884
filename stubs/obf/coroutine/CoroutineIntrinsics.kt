// Stand-in for the stdlib's coroutine intrinsics: creates a coroutine of a block with a receiver,
// not started and not intercepted.
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

object CoroutineIntrinsics {
    @Suppress("UNCHECKED_CAST")
    fun createUnintercepted(block: (Any?, Any?) -> Any?, receiver: Any?, completion: Continuation<Unit>): Continuation<Unit> =
        (block as suspend Any?.() -> Unit).createCoroutineUnintercepted(receiver, completion)
}
