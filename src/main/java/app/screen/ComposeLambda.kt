package app.screen

/** The detail / tab-content restart lambda under the name the viewer's pager body uses. */
typealias ComposeLambda = app.wallpaper.compose.ComposeLambda
