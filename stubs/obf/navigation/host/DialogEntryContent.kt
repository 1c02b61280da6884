// Stand-in for the inside of navigation-compose's DialogHost dialog: the entry's content with its
// owners and saved state, and the entry's transition marked complete when the dialog goes.
package navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import navigation.dialog.DialogDestination
import navigation.dialog.DialogNavigation

@Composable
fun DialogEntryContent(
    entry: NavBackStackEntry,
    holder: SaveableStateHolder,
    navigator: DialogNavigation,
    destination: DialogDestination,
) {
    DisposableEffect(entry) {
        onDispose { navigator.navigatorState().markTransitionComplete(entry) }
    }
    entry.LocalOwnersProvider(holder) { destination.content(entry) }
}
