package app.navigation

/** The set-wallpaper launcher under the name the favourites grid uses. */
typealias WallpaperBitmapLambda = ScreenContentLambda
