package app.ui.tabs

typealias ModifierScope = app.shared.SharedViewModel
