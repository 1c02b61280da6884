// Stand-in for navigation's NavArgumentBuilder under its R8 name: the argument builder (a) whose
// type is h.
package s0

import androidx.navigation.NavType

class h_2 {
    val a = Builder()

    class Builder {
        var h: NavType<*>? = null
    }
}
