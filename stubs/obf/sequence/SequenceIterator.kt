// Stand-in for the stdlib's SequenceBuilderIterator: runs the builder coroutine (nextStep) until it
// yields the next value or ends.
package sequence

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class SequenceIterator : Iterator<Any?>, Continuation<Unit> {
    var nextStep: Continuation<Unit>? = null
    private var ready = false
    private var done = false
    private var nextValue: Any? = null

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            val step = nextStep!!
            nextStep = null
            step.resume(Unit)
        }
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        return nextValue.also { nextValue = null }
    }

    /** Called by the builder: hands out [value] and suspends until the next one is asked for. */
    suspend fun yield(value: Any?) {
        nextValue = value
        ready = true
        suspendCoroutineUninterceptedOrReturn<Unit> { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    // The builder has finished; a failure is thrown to the reader.
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        done = true
    }
}
