// Stand-in for navigation's NavBackStackEntry under its R8 name: its destination (h) and its
// lifecycle registry (n: a adds an observer, b removes it).
package s0

import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class l_2(val entry: NavBackStackEntry) {
    val h: u get() = entry.destination.wrapped()
    val n = Registry()

    inner class Registry {
        fun a(observer: LifecycleObserver) = entry.lifecycle.addObserver(observer)

        fun b(observer: LifecycleObserver) = entry.lifecycle.removeObserver(observer)
    }
}
