/*
 * Exposes the app's shared view model under this package's name.
 */
package shared

typealias SharedViewModel = app.shared.SharedViewModel
