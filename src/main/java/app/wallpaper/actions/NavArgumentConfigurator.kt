package app.wallpaper.actions

import s0.G_2
import s0.h_2

/**
 * Usable as an (h_2) -> Unit block; assigns G_2.a to a.h.
 */
object NavArgumentConfigurator : (h_2) -> Unit {
    override fun invoke(navArgument: h_2) {
        navArgument.a.h = G_2.a
    }
}
