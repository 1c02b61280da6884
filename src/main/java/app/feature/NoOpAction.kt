/*
 * A zero-argument action that does nothing, with one shared instance in INSTANCE.
 */
package app.feature

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction(0)
    }
}
