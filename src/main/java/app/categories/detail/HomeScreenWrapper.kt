package app.categories.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import viewmodel.HomeViewModel

/**
 * Restart lambda: re-invokes HomeScreen with the captured arguments when its scope recomposes. The
 * incoming p2Bits value is ignored.
 */
class HomeScreenWrapper(
    val uiState: CategoryUiState,
    val appBarState: HomeViewModel,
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

    override fun invoke(composer: Composer, p2Bits: Int) {
        // ORing in 1 sets the force bit so HomeScreen runs rather than skips. updateChangedFlags
        // adjusts the saved change bits for this later call.
        val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.baseFlags or 0x1)
        HomeScreen(
            this.uiState,
            this.appBarState,
            this.itemCallback,
            this.isRefreshing,
            this.category,
            this.onRetry,
            this.showOverlay,
            this.onLoadMore,
            this.onSelect,
            this.onItemSelected,
            composer,
            updateChangedFlags,
        )
    }
}
