// Stand-in for navigation's NavOptionsBuilder under its R8 name: its animations (a: e enter, f exit)
// and its pop-up target (c id, e inclusive, f saveState).
package s0

class D_2 {
    val a = Anim()
    var c = -1
    var e = false
    var f = false

    class Anim {
        var e = -1
        var f = -1
    }
}
