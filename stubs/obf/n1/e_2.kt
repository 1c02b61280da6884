// Stand-in for coil's Dimension helpers under their R8 name: a is the undefined dimension, d turns a
// dimension into pixels for a scale.
package n1

import l1.e_2 as Scale

object e_2 {
    const val a = Int.MIN_VALUE

    /** An undefined side neither limits a fill (smallest) nor a fit (largest). */
    fun d(dimension: Int, scale: Scale): Int = when {
        dimension != a -> dimension
        scale == Scale.FILL -> Int.MIN_VALUE
        else -> Int.MAX_VALUE
    }
}
