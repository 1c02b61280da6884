package app.home.screen

/** What the home header shows, and how it opens the drawer. */
data class HomeUiState(val title: String, val offline: Boolean, val openDrawer: () -> Unit)
