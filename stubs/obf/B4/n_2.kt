// Stand-in for the stdlib's sequence builders under their R8 name: E is generateSequence.
package B4

object n_2 {
    /** The sequence of [seed], next(seed), ... up to the first null. */
    fun E(seed: Any?, next: (Any?) -> Any?): Sequence<Any?> = generateSequence(seed) { next(it) }
}
