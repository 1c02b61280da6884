package theme

/** The viewer's name for the app's fixed colours. */
typealias ColorConstants = app.theme.ColorConstants
