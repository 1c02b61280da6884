package app.settings

/** State of the settings view model; the screen reads nothing from it. */
enum class SettingsState { INITIAL }
