// Stand-in for activity-compose's BackHandler under its R8 name.
package j3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

object a_2 {
    @Composable
    fun a(onBack: () -> Unit) = BackHandler(onBack = onBack)
}
