// Stand-in for navigation's NavGraph under its R8 name: node lookup (f) and start destination id (p).
package s0

import androidx.navigation.NavGraph

class w_2(val graph: NavGraph) : u(graph) {
    val p: Int get() = graph.startDestinationId

    /** The direct child with [id], else (with [searchParents]) the parent graph's match. */
    fun f(id: Int, searchParents: Boolean): u? {
        val node = graph.nodes[id] ?: if (searchParents) graph.parent?.findNode(id) else null
        return node?.wrapped()
    }
}
