// Stand-in for navigation-compose's DialogNavigator, whose navigator state and dismiss are not public:
// the dialogs' back stack state, and dismissing one dialog entry.
package navigation.dialog

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

@Navigator.Name("dialog")
class DialogNavigation : Navigator<DialogDestination>() {
    fun navigatorState(): NavigatorState = state

    fun dismiss(entry: NavBackStackEntry) = state.popWithTransition(entry, false)

    override fun createDestination() = DialogDestination(this, DialogProperties()) {}
}
