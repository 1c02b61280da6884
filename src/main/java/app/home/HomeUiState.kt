package app.home

typealias HomeUiState = app.actions.ConstraintLayoutContentState
