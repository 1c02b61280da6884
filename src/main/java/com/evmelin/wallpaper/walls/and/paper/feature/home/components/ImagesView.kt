/*
 * Shows wallpapers in a fixed-column vertical grid inside a pull-to-refresh container and asks for
 * more items as the user scrolls near the end. The caller owns the scroll state, the list and the
 * refreshing and loading flags. This composable only reads them and reports taps, load requests
 * and refreshes back through callbacks. A derived state watches the grid layout, and an effect
 * keyed on that state calls loadMore when it turns true.
 */
package com.evmelin.wallpaper.walls.and.paper.feature.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.launch

@Composable
fun ImagesGridView(
    lazyGridState: LazyGridState,
    wallpaper: List<WallpapersResponse>,
    columns: TableType,
    isRefreshing: Boolean,
    showLoader: Boolean,
    onClick: (Int, WallpapersResponse) -> Unit,
    loadMore: () -> Unit,
    onRefresh: () -> Unit
) {
    val pullToRefreshState = rememberPullToRefreshState()
    val scope = rememberCoroutineScope()

    // True once the last visible item is within four of the end and no page is loading.
    val shouldLoadMore = remember(showLoader) {
        derivedStateOf {


            val layoutInfo = lazyGridState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            // An empty grid gives index 0 and total 0, and 0 >= -4 holds, so an empty list asks
            // for a page at once unless one is already loading.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

            // Example: with 20 items and last visible index 16, 16 >= 16 is true.
            val shouldLoadMore = lastVisibleItem >= totalItems - 4 && !showLoader
            shouldLoadMore
        }
    }

    // Keyed on the boolean, so loadMore runs once per false-to-true change, not on every scroll
    // frame.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            loadMore()
        }
    }
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            onRefresh.invoke()
            scope.launch {
                pullToRefreshState.animateToHidden()
            }
        },
        state = pullToRefreshState,
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
            .navigationBarsPadding()
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = columns.type),
            state = lazyGridState,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp, 0.dp, 0.dp, if (showLoader) 60.dp else 0.dp),
        ) {

            // The index passed to onClick is the item's position in wallpaper.
            items(wallpaper.size, contentType = { wallpaper[it].id }) { page ->
                val item = wallpaper[page]

                WallpaperItem(
                    item,
                    onClick = {
                        onClick(page, item)
                    },
                )
            }

        }
        if (showLoader) {
            // zIndex 2 draws the spinner above the grid within the box.
            CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier
                    .width(45.dp)
                    .zIndex(2f)
                    .align(Alignment.BottomCenter)
            )

        }
    }


}
