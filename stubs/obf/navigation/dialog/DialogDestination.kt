// Stand-in for navigation-compose's DialogNavigator.Destination, whose properties and content are
// internal: a floating destination drawn in a dialog.
package navigation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

class DialogDestination(
    navigator: DialogNavigation,
    val dialogProperties: DialogProperties,
    val content: @Composable (NavBackStackEntry) -> Unit,
) : NavDestination(navigator), FloatingWindow
