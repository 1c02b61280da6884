/*
 * Exposes the popular screen's state, loaded state and navigation types here.
 */
package app.popular

typealias PopularState = home.popular.ModelHolder

typealias PopularLoadedState = home.popular.ShowData

typealias OnNavigate = home.popular.OnNavigate
