/*
 * Packs six untyped arguments and a kind selector into a two-argument composable function object,
 * so one class can carry the content of two different screens. When Compose invokes it, invoke
 * forwards to the private content lambda, which casts the stored arguments to the types of the
 * chosen screen and calls it.
 */
package app.wallpaper.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.ScreenContentLambda
import app.shared.SharedViewModel
import app.typeface.ImageDetailScreen
import app.ui.tabs.TabsScreen
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlin.jvm.internal.Lambda

/**
 * The real type of each argument slot depends on kind, and a mismatched value fails its cast only
 * when content runs, not at construction.
 */
class ComposeLambda(
    val first: Any,
    val second: Any,
    val third: Function1<*, *>,
    val fourth: Function1<*, *>,
    val fifth: Any,
    val sixth: Function<*>,
    val changedFlags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Calls content with the stored changedFlags, lowest bit set, instead of the changed value
     * passed in.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags or 1)
    }

    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> ImageDetailScreen.showImageDetailScreen(
                first as WallpapersResponse,
                second as () -> Unit,
                third as (WallpapersResponse) -> Unit,
                fourth as (WallpapersResponse) -> Unit,
                fifth as () -> Unit,
                sixth as ScreenContentLambda,
            )
            else -> TabsScreen.TabContent(
                first as Modifier,
                second as SharedViewModel,
                third as (Any?) -> Unit,
                fourth as (Any?) -> Unit,
                fifth as TabType,
                sixth as (Int, List<WallpapersResponse>, WallpapersResponse, Int, TabType) -> Unit,
            )
        }
    }
}
