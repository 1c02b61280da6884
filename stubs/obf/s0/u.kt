// Stand-in for navigation's NavDestination under its R8 name: the destination's id (l) and route (m).
package s0

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

open class u(val destination: NavDestination) {
    val l: Int get() = destination.id
    val m: String? get() = destination.route

    // Two wrappers of one destination are equal, as the destination is equal to itself.
    override fun equals(other: Any?) = other is u && other.destination == destination

    override fun hashCode() = destination.hashCode()
}

/** A graph is wrapped as [w_2], any other destination as [u]. */
internal fun NavDestination.wrapped(): u = if (this is NavGraph) w_2(this) else u(this)
