package app.actions

/** The navigation callbacks under the names the wallpapers restart lambda uses. */
typealias ClickAction = app.navigation.NavActionLambda

typealias PostClickAction = app.navigation.ScreenContentLambda
