package app.ui

typealias ModifierScope = app.shared.SharedViewModel
