package app.navigation

import androidx.navigation.NavController

/**
 * The controller's back stack as destination id to entry id (NavController keeps its own map of
 * saved back stacks private).
 */
val NavController.backStackMap: Map<Int, String?>
    get() = currentBackStack.value.associate { it.destination.id to it.id }
