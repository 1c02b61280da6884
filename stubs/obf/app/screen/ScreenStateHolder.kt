// Stand-in for navigation-compose's ComposeNavigator.Destination, whose content is internal: the
// screen content of a back stack entry, in its compiled (entry, composer, changed) form.
package app.screen

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

class ScreenStateHolder(val content: (NavBackStackEntry, Composer, Int) -> Unit)
