/*
 * Turns a two-argument call into one of seven behaviours chosen by kind. Kinds 0 to 3 receive an
 * index and a WallpapersResponse, take the wallpaper list from the loaded screen state held in
 * argument, and call target with the list, the item and the index, in that order. Kind 4, kind 5
 * and any other kind receive a Composer and an int of flags and compose a body: a switch row bound
 * to a boolean state, drawer content for a navigation controller, or a holder's content for a
 * back-stack entry. Every branch returns Unit.
 */
package app.favorite

import app.components.SwitchBar

import app.feature.ActionLambda
import app.feature.SearchLoadedState
import app.feature.SearchState

import app.navigation.HomeActionLambda
import app.navigation.NavRoute

import app.navigation2.DrawerItemList
import app.navigation2.drawerContent

import app.actions.MenuToggle

import app.popular.PopularLoadedState
import app.popular.PopularState

import app.random.RandomLoadedState
import app.random.RandomState

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

import app.screen.ScreenStateHolder

/**
 * What target and argument must hold depends on kind; a mismatched pairing fails with
 * ClassCastException when invoke runs, not at construction.
 */
class ActionLambda2(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                // Example: invoke(3, w) with a loaded list L calls target(L, w, 3); the index
                // arrives first here but goes last to target.
                val index = (first as Number).toInt()
                val item = second as WallpapersResponse
                // Throws ClassCastException unless argument is the loaded variant of the state.
                val items = ((argument as FavoriteState) as FavoriteLoadedState).wallpapers
                (target as (Any?, Any?, Any?) -> Any?).invoke(items, item, index)
            }
            // Kinds 1 and 2 match kind 0 except for the state type and in requiring target to be
            // an ItemCallbackLambda3.
            1 -> {
                val index = (first as Number).toInt()
                val item = second as WallpapersResponse
                val items = ((argument as PopularState) as PopularLoadedState).wallpapers
                (target as ItemCallbackLambda3).invoke(items, item, index)
            }
            2 -> {
                val index = (first as Number).toInt()
                val item = second as WallpapersResponse
                val items = ((argument as RandomState) as RandomLoadedState).wallpapers
                (target as ItemCallbackLambda3).invoke(items, item, index)
            }
            3 -> {
                val index = (first as Number).toInt()
                val item = second as WallpapersResponse
                // Search state keeps its wallpapers one level deeper, under list.items.
                val items = ((argument as SearchState) as SearchLoadedState).list.items
                (target as (Any?, Any?, Any?) -> Any?).invoke(items, item, index)
            }
            4 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                // The body is skipped only when both tests hold: flags 2 give 2 and 0xb = 2 and
                // allow a skip while skipping is true, whereas flags 3 give 3 and always run the
                // body.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end trace events are each emitted only while tracing is active, so
                    // they bracket the body.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1728544103,
                            changed,
                            -1,
                            "com.evmelin.wallpaper.walls.and.paper.feature.settings.SettingsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:112)",
                        )
                    }
                    // The current value drives the switch, and the same state object is passed to
                    // the handler built below.
                    val itemState = target as MutableState<Boolean>
                    val itemValue = itemState.value
                    // This group must close with endReplaceGroup before SwitchBar composes, and
                    // the remembered-value lookups must stay inside it.
                    composer.startReplaceGroup(1584396789)
                    val uiState = argument as MenuToggle
                    val uiStateChanged = composer.changed(uiState)
                    // The toggle handler is rebuilt only when the state object changes.
                    var remembered = composer.rememberedValue()
                    // Composer.Empty means nothing is stored in this slot yet, so the first
                    // composition also builds and stores the handler.
                    if (uiStateChanged || remembered === Composer.Empty) {
                        remembered = ActionLambda(1, itemState, uiState)
                        composer.updateRememberedValue(remembered)
                    }
                    val lambda = remembered as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    SwitchBar(null, itemValue, lambda, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            633442957,
                            changed,
                            -1,
                            "com.evmelin.wallpaper.walls.and.paper.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous> (AppNavGraph.kt:42)",
                        )
                    }
                    val listA = DrawerItemList.items
                    val listI = NavRoute
                    val argB = argument as NavHostController
                    // Both actions wrap the same controller and differ only in the int passed.
                    val actionA = HomeActionLambda(argB, 6)
                    val actionB = HomeActionLambda(argB, 7)
                    (target as DrawerState).drawerContent(listA, actionA, actionB, composer, 448)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // The default kind runs the holder's content for the back-stack entry with no
                // trace events.
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val holder = target as ScreenStateHolder
                    holder.content.invoke(argument as NavBackStackEntry, composer, 8)
                }
            }
        }
        return Unit
    }
}
