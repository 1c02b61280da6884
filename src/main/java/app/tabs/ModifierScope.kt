package app.tabs

typealias ModifierScope = app.shared.SharedViewModel
