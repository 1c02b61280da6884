// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer under its R8 name: tag (a),
// future (b), cancellation future (c) and whether a result was attempted (d).
package w

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.ResolvableFuture

class h_2 {
    var a: Any? = null
    var b: SafeFuture? = null
    var c: ResolvableFuture<Void>? = null
    var d = false
}

/** The completer's future; h is the delegate that holds the result. */
class SafeFuture {
    val h = Delegate()

    /** i sets the value, j the failure; both return whether this call completed the future. */
    class Delegate : AbstractResolvableFuture<Any?>() {
        fun i(value: Any?) = set(value)

        fun j(cause: Throwable) = setException(cause)
    }
}
