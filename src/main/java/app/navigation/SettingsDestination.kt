package app.navigation

import com.evmelin.wallpaper.walls.and.paper.core.utils.SettingOptions

/** The settings rows' name for the settings actions, so HomeActionLambda kind 5 gets what it casts to. */
typealias SettingsDestination = SettingOptions
