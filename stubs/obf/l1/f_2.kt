// Stand-in for coil's Size under its R8 name: width a and height b in pixels; c is the original
// size, both sides undefined.
package l1

data class f_2(val a: Int, val b: Int) {
    companion object {
        val c = f_2(n1.e_2.a, n1.e_2.a)
    }
}
