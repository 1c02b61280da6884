package app.common

/** The home header's title and menu button. */
data class HeaderState(val title: String, val onMenuClick: () -> Unit)
