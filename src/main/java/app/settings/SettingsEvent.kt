package app.settings

import base.BaseEvent

/** What the settings screen asks its view model to do. */
sealed class SettingsEvent : BaseEvent

object LayoutIds {
    object OpenAppSettings : SettingsEvent()
}

object CategoryHolder {
    object OpenConsent : SettingsEvent()
}

/** The dark-mode switch was turned to [dark]. */
data class SetDarkTheme(val dark: Boolean) : SettingsEvent()

/** The dark-mode switch: applies the theme at once and stores it. */
fun SettingsViewModel.setDarkTheme(dark: Boolean) = onEvent(SetDarkTheme(dark))
