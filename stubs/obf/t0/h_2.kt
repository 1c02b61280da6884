// Stand-in for navigation-compose's DialogNavigator under its R8 name, whose onTransitionComplete is
// internal: marks an entry's transition complete in the navigator state.
package t0

import androidx.navigation.NavigatorState
import s0.l_2

class h_2(private val state: NavigatorState) {
    fun onTransitionComplete(entry: l_2) = state.markTransitionComplete(entry.entry)
}
