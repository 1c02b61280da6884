/*
 * Exposes app.screen's ConstraintLayoutState under the app.constraint package.
 */
package app.constraint

typealias ConstraintLayoutState = app.screen.ConstraintLayoutState
