/*
 * Holds everything a category screen's content needs and runs it as a composable lambda inside a
 * ConstraintLayout scope. invoke passes the caller's composer and flags straight to content.
 * content marks contentState, resets the layout scope and builds CategoriesDetailContentLambda.
 * The callbacks handed down turn that screen's events into calls on the constructor's functions.
 * Loaded data goes to onLoaded. Refresh and load-more send an empty WallpapersResponse rather than
 * a real item. Navigation events become onItemSelected calls tagged with this category's id.
 */
package app.categories.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import banner.BottomBanner
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import common.StateAction
import grid.WallpaperGrid
import kotlinx.coroutines.CoroutineScope
import progress.LoadingIndicator
import topbar.TopBar
import unnamed.bodyTextStyle

/**
 * onRetry is handed down as onBack, and isLoading as loading. onSelect backs the refresh callback,
 * and onLoadMore backs second.
 */
class HomeScreenContent(
    val contentState: MutableState<Unit>,
    val layoutScope: ConstraintLayoutScope,
    retryUnused: () -> Unit,
    val isLoading: Boolean,
    val changedBits: Int,
    val composer: Composer,
    val baseFlags: Int,
    val category: Categories,
    val onRetry: () -> Unit,
    val uiState: CategoryUiState,
    val onLoaded: (List<WallpapersResponse>) -> Unit,
    val onLoadMore: (WallpapersResponse) -> Unit,
    val onSelect: (WallpapersResponse) -> Unit,
    val showOverlay: Boolean,
    val onItemSelected: (List<WallpapersResponse>, WallpapersResponse, Int, String?) -> Unit,
) : (Composer, Int) -> Unit {

    // The composable body is run with the caller's composer and change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, p2Bits: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, p2Bits)
    }

    /**
     * contentState is written and the scope reset before the readable screen creates its two
     * references. The item callbacks take a wallpaper but are used as plain actions, so they get
     * an empty one.
     */
    private val content: @Composable () -> Unit = {
        contentState.value = Unit
        layoutScope.reset()
        with(layoutScope) {
            // first forwards data only when uiState is a ShowData, so for any other state it does
            // nothing. third acts only on an OnNavigate event whose homeNavModel and selectedItem
            // are both non-null. It passes that model's wallpapers, the selected item and the
            // index, plus category.id. Every other event is dropped without a call.
            CategoriesDetailContentLambda(
                uiState,
                first = { (uiState as? ShowData)?.let { onLoaded(it.data) } },
                showOverlay = showOverlay,
                category = category,
                onBack = onRetry,
                loading = isLoading,
                onRefresh = { onSelect(WallpapersResponse()) },
                second = { onLoadMore(WallpapersResponse()) },
                third = { event ->
                    (event as? OnNavigate)?.homeNavModel?.let { model ->
                        model.selectedItem?.let { onItemSelected(model.wallpapers, it, model.index, category.id) }
                    }
                },
            )
        }
    }
}
