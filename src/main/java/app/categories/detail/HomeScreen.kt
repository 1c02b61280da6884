/*
 * Fills the screen with a ConstraintLayout and passes its scope, the category, the state and every
 * callback to HomeScreenContent. It then runs the composable that HomeScreenContent returns inside
 * that layout.
 */
package app.categories.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import app.shared.SharedViewModel

/**
 * The category screen as [HomeScreenContent] draws it, full size. sharedViewModel is the shared view
 * model that HomeScreenContent's callers hand over; the screen does not read it.
 */
@Composable
fun HomeScreen(
    uiState: CategoryUiState,
    sharedViewModel: SharedViewModel,
    itemCallback: (List<WallpapersResponse>) -> Unit,
    isRefreshing: Boolean,
    category: Categories,
    onRetry: () -> Unit,
    showOverlay: Boolean,
    onLoadMore: (WallpapersResponse) -> Unit,
    onSelect: (WallpapersResponse) -> Unit,
    onItemSelected: (List<WallpapersResponse>, WallpapersResponse, Int, String?) -> Unit,
) {
    // The layout's scope is handed on as this, so HomeScreenContent can constrain its children
    // within this full-size layout.
    ConstraintLayout(Modifier.fillMaxSize()) {
        // HomeScreenContent takes positional arguments and returns a composable. That result is
        // invoked at once with the current composer and 0 as its changed flags, so it composes
        // right here, as a child of the layout.
        HomeScreenContent(
            remember { mutableStateOf(Unit) }, this, {}, isRefreshing, 0, currentComposer, 0, category, onRetry,
            uiState, itemCallback, onLoadMore, onSelect, showOverlay, onItemSelected,
        ).invoke(currentComposer, 0)
    }
}
