/*
 * Holds the arguments of one composable call and, when invoked during composition, forwards them
 * to the screen chosen by kind. The four untyped slots are cast to that screen's parameter types,
 * so the values given at construction must match the kind or the casts throw.
 */
package app.categories.detail

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphics.ImageSource
import app.shared.SharedViewModel
import app.navigation.HomeActionLambda
import app.navigation.NavActionLambda
import app.navigation2.DrawerContent
import app.navigation2.NavGraphLambda
import app.feature.SearchScreen
import app.search.SearchViewModel
import app.widget.ImageContent
import java.io.Serializable
import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    private val state: Any?,
    private val data: Any?,
    private val extra: Serializable?,
    private val content: Lambda<*>?,
    // changed-flags of the composable call being restarted
    private val flags: Int,
    private val kind: Int,
) {
    /**
     * Fixes kind to 2, so these typed arguments always reach the drawer content branch.
     */
    constructor(
        state: DrawerState,
        data: ArrayList<*>,
        extra: HomeActionLambda,
        content: HomeActionLambda,
        flags: Int,
    ) : this(state, data, extra, content, flags, 2)

    @Composable
    operator fun invoke() {
        // Kinds 0 and 1 differ only in the second argument, a WallpaperHomeViewModel or a
        // SearchViewModel; any kind other than 0, 1 or 2 renders ImageContent.
        when (kind) {
            0 -> CategoriesDetail(
                state as SharedViewModel,
                data as WallpaperHomeViewModel,
                extra as NavActionLambda,
                content as HomeActionLambda
            )
            1 -> SearchScreen(
                state as SharedViewModel,
                data as SearchViewModel,
                extra as NavActionLambda,
                content as HomeActionLambda
            )
            2 -> DrawerContent(
                state as DrawerState,
                data as ArrayList<*>,
                extra as HomeActionLambda,
                content as HomeActionLambda
            )
            else -> ImageContent(
                state as ImageSource,
                data as Modifier,
                extra as String,
                content as NavGraphLambda
            )
        }
    }
}
