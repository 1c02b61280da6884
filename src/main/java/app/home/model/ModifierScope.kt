package app.home.model

typealias ModifierScope = app.shared.SharedViewModel
