package app.categories.detail

import app.navigation.HomeActionLambda

/** Opens the viewer for a tapped wallpaper; the route's action shows the interstitial first. */
fun HomeActionLambda.CategoryLoadEffect(effect: CategoryEffect) {
    (effect as? NavigateToWallpapers)?.let { invoke(it.homeNavModel) }
}
