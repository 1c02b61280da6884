package viewmodel

typealias HomeViewModel = app.shared.SharedViewModel
