/*
 * Packs HomeScreen's arguments into an object that runs as a composable lambda. invoke ignores the
 * flags it receives and passes baseFlags to content with bit 0 set. content then calls HomeScreen
 * with every stored value except baseFlags, in constructor order.
 */
package app.categories.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import app.shared.SharedViewModel

class HomeScreenWrapper(
    val uiState: CategoryUiState,
    val sharedViewModel: SharedViewModel,
    val itemCallback: (List<WallpapersResponse>) -> Unit,
    val isRefreshing: Boolean,
    val category: Categories,
    val onRetry: () -> Unit,
    val showOverlay: Boolean,
    val onLoadMore: (WallpapersResponse) -> Unit,
    val onSelect: (WallpapersResponse) -> Unit,
    val onItemSelected: (List<WallpapersResponse>, WallpapersResponse, Int, String?) -> Unit,
    val baseFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * p2Bits is discarded. For example, baseFlags 0x6 is passed as 0x7, and 0x7 stays 0x7.
     */
    override fun invoke(composer: Composer, p2Bits: Int) {
        // ORing in 1 sets the force bit so HomeScreen runs rather than skips.
        (content as (Composer, Int) -> Unit).invoke(composer, this.baseFlags or 0x1)
    }

    /**
     * The arguments are positional. onLoadMore and onSelect have the same type, so swapping them
     * here would still compile but would route each event to the other handler.
     */
    private val content: @Composable () -> Unit = {
        HomeScreen(
            uiState, sharedViewModel, itemCallback, isRefreshing, category, onRetry, showOverlay, onLoadMore, onSelect,
            onItemSelected,
        )
    }
}
