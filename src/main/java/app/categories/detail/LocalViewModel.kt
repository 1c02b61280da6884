package app.categories.detail

typealias LocalViewModel = app.shared.SharedViewModel
