package shared

typealias SharedViewModel = app.shared.SharedViewModel

typealias ModifierScope = app.shared.SharedViewModel
