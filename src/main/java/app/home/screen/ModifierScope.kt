package app.home.screen

typealias ModifierScope = app.shared.SharedViewModel
