package app.wallpaper

import app.navigation.ScreenContentLambda

/** The set-wallpaper launcher (`ScreenContentLambda` kind >= 2), invoked as (wallpaper, label id, bitmap). */
typealias WallpaperHelper = ScreenContentLambda
