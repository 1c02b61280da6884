package app.favorite

import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import feature.home.random.RandomEvent
import feature.home.random.RandomViewModel

/** The Favorites tab's click (kind 5): marks the tab, then opens the viewer through [target]. */
fun ItemCallbackLambda3(target: Any?) = ItemCallbackLambda3(target, 5)

/** A grid's (index, item) click, handed to ActionLambda2 of the same kind. */
class ItemClickCallback(private val kind: Int, private val target: Any?, private val argument: Any?) :
    (Int, WallpapersResponse) -> Unit {
    override fun invoke(index: Int, item: WallpapersResponse) {
        ActionLambda2(kind, target, argument).invoke(index, item)
    }
}

fun RandomViewModel.onEvent(event: RandomEvent) = sendEvent(event)

/** The Favorites tab with a callback that takes (items, item, index). */
@Composable
fun FavoriteWallpapers(viewModel: FavoriteViewModel, onItemClicked: ItemCallbackLambda3) =
    FavoriteWallpapers(viewModel) { index, item, list -> onItemClicked(list, item, index) }
