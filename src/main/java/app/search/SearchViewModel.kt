/*
 * Makes the feature package's search view model reachable from app.search.
 */
package app.search

typealias SearchViewModel = app.feature.SearchViewModel
