// Stand-in for navigation's hierarchy steps under their R8 name: l goes from a destination to its
// parent graph, m from a graph to its start destination.
package s0

object b_2 {
    val l: (Any?) -> Any? = { (it as u).destination.parent?.let(::w_2) }
    val m: (Any?) -> Any? = { if (it is w_2) it.f(it.p, true) else null }
}
