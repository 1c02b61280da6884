package presentation

typealias HomeViewModel = app.home.screen.HomeViewModel
