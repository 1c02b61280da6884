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

/** The wallpaper grid, under the argument names the search screen uses. */
@JvmName("searchImagesGridView")
@Composable
fun ImagesGridView(
    listState: LazyGridState,
    dataList: List<WallpapersResponse>,
    tableType: TableType,
    isSearchData: Boolean,
    isShowLoadingBtn: Boolean,
    onItemClick: (Int, Any?) -> Unit,
    nextPageLambda: () -> Unit,
    dd: () -> Unit,
) = WallpaperGrid(listState, dataList, tableType, isSearchData, isShowLoadingBtn, onItemClick, nextPageLambda, dd)
