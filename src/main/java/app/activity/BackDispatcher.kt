package app.activity

import androidx.navigation.NavController

/** Back as a navigation step: pops the current route. */
class BackDispatcher(private val navController: NavController) {
    fun navigateBack() = navController.popBackStack()
}
