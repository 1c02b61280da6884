/*
 * Gives the home screen's category holder type a name in this package.
 */
package app.home.screen3

typealias CategoryHolder = app.home.screen.CategoryHolder
