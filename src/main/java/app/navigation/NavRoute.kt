package app.navigation

/** A top-level route of the graph; the drawer keeps the selected one. */
data class NavRoute(val route: String) {
    val kind: String get() = route

    companion object {
        val Home = NavRoute("home")
        val Search = NavRoute("search")
        val Settings = NavRoute("settings")
        val Default = Home
    }
}
