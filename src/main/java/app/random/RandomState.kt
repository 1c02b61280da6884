/*
 * Exposes the random screen's state, loaded state and navigation types here.
 */
package app.random

typealias RandomState = feature.home.random.RandomModel

typealias RandomLoadedState = feature.home.random.ShowData

typealias OnNavigate = feature.home.random.OnNavigate
