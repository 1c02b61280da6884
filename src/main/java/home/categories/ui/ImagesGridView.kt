package home.categories.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.feature.home.components.ImagesGridView as WallpaperGrid

/** The wallpaper grid, under the argument names the Popular tab uses. */
@Composable
fun ImagesGridView(
    gridState: LazyGridState,
    items: List<WallpapersResponse>,
    columns: TableType,
    loading: Boolean,
    refreshing: Boolean,
    onItemClick: (Int, WallpapersResponse) -> Unit,
    onLoadMore: () -> Unit,
    onOverlayToggle: () -> Unit,
) = WallpaperGrid(gridState, items, columns, loading, refreshing, onItemClick, onLoadMore, onOverlayToggle)
