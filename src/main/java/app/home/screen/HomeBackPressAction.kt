package app.home.screen

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState

/** Back on the home screen asks before leaving. */
class HomeBackPressAction : () -> Unit {
    override fun invoke() = AppState.toggleExitDialog(true)

    companion object {
        val instance = HomeBackPressAction()
    }
}
