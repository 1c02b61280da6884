package feature.home.random

/** The random tab's repository is the shared one of `app.data`. */
typealias WallpaperRepository = app.data.WallpaperRepository
