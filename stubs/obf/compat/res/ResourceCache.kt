// Stand-in for ResourcesCompat's class state: the per-thread TypedValue it reuses.
package compat.res

import android.util.TypedValue

object ResourceCache {
    val typedValueHolder = ThreadLocal<TypedValue>()
}
