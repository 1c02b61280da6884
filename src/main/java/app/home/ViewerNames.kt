package app.home

import app.home.screen2.TimerMenuLabel
import app.home.screen2.WallpapersViewModel

// The viewer's view model and its share event under the names the search screen's callbacks use.
typealias WallpaperPager = WallpapersViewModel
typealias PostAction = TimerMenuLabel
