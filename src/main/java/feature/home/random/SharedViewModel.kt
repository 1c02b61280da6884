/*
 * Exposes the app's shared view model under this package's name.
 */
package feature.home.random

typealias SharedViewModel = app.shared.SharedViewModel
