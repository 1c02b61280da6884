package grid

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.components.ImagesGridView
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The wallpaper grid under the name HomeScreenContent imports. */
@Composable
fun WallpaperGrid(
    lazyGridState: LazyGridState,
    wallpaper: List<WallpapersResponse>,
    columns: TableType,
    isRefreshing: Boolean,
    showLoader: Boolean,
    onClick: (Int, WallpapersResponse) -> Unit,
    loadMore: () -> Unit,
    onRefresh: () -> Unit,
) = ImagesGridView(lazyGridState, wallpaper, columns, isRefreshing, showLoader, onClick, loadMore, onRefresh)
