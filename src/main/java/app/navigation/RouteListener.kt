package app.navigation

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** Writes the route of every destination the controller moves to into [routeState]. */
class RouteListener(private val routeState: MutableState<String?>) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        routeState.value = destination.route
    }
}
