/*
 * Lets app.viewmodel code name the activity-wide shared view model.
 */
package app.viewmodel

typealias SharedViewModel = app.shared.SharedViewModel
