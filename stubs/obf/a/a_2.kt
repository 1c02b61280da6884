// Stand-in for coil's DecodeUtils under its R8 name: k is the size multiplier from a source to a
// destination size.
package a

import l1.e_2 as Scale

object a_2 {
    /** Fill takes the larger of the two side ratios (covers the target), fit the smaller. */
    fun k(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            Scale.FILL -> maxOf(widthPercent, heightPercent)
            Scale.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}
