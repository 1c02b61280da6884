/*
 * Forwards one argument to a wrapped callback after casting it to the type that mode selects.
 * Modes 0 to 2 and 4 cast to Categories, mode 3 to Boolean, and any other mode to String. An
 * argument of another type makes the cast throw before the callback runs.
 */
package app.home.screen

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

class CategoryCallbackAdapter(
    private val callback: Function1<Any?, Unit>,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> callback(arg as Categories)
            1 -> callback(arg as Categories)
            2 -> callback(arg as Categories)
            3 -> callback(arg as Boolean)
            // Mode 4 switches the app-wide tab type to CATEGORIES first, so the tab state is
            // already updated when the callback runs.
            4 -> {
                arg as Categories
                AppState.updateTabType(TabType.CATEGORIES)
                callback(arg)
            }
            else -> callback(arg as String)
        }
    }
}
