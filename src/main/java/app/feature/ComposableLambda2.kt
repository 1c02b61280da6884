/*
 * Wraps one of two screens in a two-argument composable function object. Kind 0 shows
 * SearchContent and any other kind shows WallpapersScreen, each built from the five stored values
 * cast to that screen's parameter types.
 */
package app.feature

import app.actions.ClickAction
import app.actions.PostClickAction
import app.categories.detail.ListUpdateLambda
import app.home.screen2.WallpapersViewModel
import app.home.screen2.WallpapersScreen
import app.shared.SharedViewModel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

import kotlin.jvm.internal.Lambda

class ComposableLambda2(
    val target: Any?,
    val state: Any?,
    val onClick: Lambda<*>,
    val content: Function0<*>,
    val builder: Function3<*, *, *, *>,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The second argument is converted to Int and discarded; the content is called with flags with
     * its lowest bit set.
     */
    override fun invoke(
        o1: Any?,
        o2: Any?
    ): Any {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                (o2 as Number).toInt()
                (searchContent as (Composer, Int) -> Unit).invoke(composer, flags or 1)
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                (o2 as Number).toInt()
                (wallpapersContent as (Composer, Int) -> Unit).invoke(composer, flags or 1)
                return Unit
            }
        }
    }

    /**
     * The click handler and content are wrapped in new lambdas that forward to onClick and
     * content.
     */
    private val searchContent: @Composable () -> Unit = {
        SearchContent(
            target as SearchState,
            state as ListUpdateLambda,
            { (onClick as (Any?) -> Any?).invoke(it) },
            { content() },
            builder as (SearchState, Int, Any?) -> Unit,
        )
    }

    /**
     * Here all three callback values are passed through directly, cast to ClickAction and
     * PostClickAction.
     */
    private val wallpapersContent: @Composable () -> Unit = {
        WallpapersScreen(
            target as SharedViewModel,
            state as WallpapersViewModel,
            onClick as ClickAction,
            content as ClickAction,
            builder as PostClickAction,
        )
    }
}
