// Stand-in for navigation's NavController under its R8 name: its context (a), destination listeners
// (q), back stack (g), root graph (c) and current entry (e).
package s0

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraph

class z_2(val nav: NavController) {
    val a: Context get() = nav.context
    val q = Listeners()
    val g: List<l_2> get() = nav.currentBackStack.value.map(::l_2)

    /** The root graph heads the back stack once one is set; null before that. */
    val c: w_2? get() = (nav.currentBackStack.value.firstOrNull()?.destination as? NavGraph)?.let(::w_2)

    fun e(): l_2? = nav.currentBackStackEntry?.let(::l_2)

    inner class Listeners {
        fun add(listener: NavController.OnDestinationChangedListener) = nav.addOnDestinationChangedListener(listener)

        fun remove(listener: NavController.OnDestinationChangedListener) = nav.removeOnDestinationChangedListener(listener)
    }
}
