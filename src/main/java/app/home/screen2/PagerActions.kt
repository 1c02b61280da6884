package app.home.screen2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.categories.detail.ConstraintBlock
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Header and footer of the pager body: the header fills the parent, the footer sits at the bottom. */
object ScreenConstraints {
    val header = ConstraintBlock.fillParentConstraints
    val footer = ConstraintBlock.bottomConstraints
}

/**
 * The pager's page effect (in its compiled form, hence the continuation): the wallpaper on the
 * current page goes into [current], which the blurred background and the share icon read.
 */
@Suppress("UNCHECKED_CAST")
fun CurrentPageEffect(
    contentState: ShowData,
    pagerState: PagerState,
    current: MutableState<*>,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    (current as MutableState<Any?>).value = contentState.list[pagerState.currentPage]
}

/**
 * A card tap (kind 0): opens the detail of that wallpaper. The page handler keeps [onLoadMore]
 * and [pagingHelper] for the other page kinds; a tap needs neither.
 */
class CategoriesDetailContentLambda(
    val onLoadMore: () -> Unit,
    val pagingHelper: (Composer, Int) -> Unit,
    private val selected: MutableState<*>,
    private val result: MutableState<*>,
    val kind: Int,
) : (Int, WallpapersResponse) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int, item: WallpapersResponse) {
        (selected as MutableState<Any?>).value = item
        (result as MutableState<Any?>).value = true
    }
}

/** The heart of a card: kind 1 hands the toggled wallpaper to the view model's favourite event. */
class SettingsEvent(private val handler: HomeEventHandler, val kind: Int) : (WallpapersResponse) -> Unit {
    override fun invoke(item: WallpapersResponse) {
        handler(item)
    }
}

/** Title of the wallpaper on the current page. */
@Composable
fun CategoriesDetailUpdate(state: MutableState<*>) {
    Text(text = (state.value as? WallpapersResponse)?.title.orEmpty())
}
