/*
 * Stores the arguments of one of two composable calls so they can be replayed later by calling the
 * object. Each constructor fixes variant and fills p1 to p6 in its own parameter order. invoke
 * then switches on variant and casts each slot back to the type that same constructor stored, so a
 * constructor and its branch must be changed together. The first constructor feeds the wallpaper
 * pager and the second feeds the lazy grid.
 */
package app.wallpaper.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import grid.LazyGridContent
import app.screen.ActionLambda
import app.screen.ViewModelState
import liststate.WallpaperListState
import app.home.screen2.ReceiverActionRef

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

// Re-invokes one of two composables with the captured arguments; [variant] selects which one.
class ComposableWrapper {
    /**
     * 0 selects the pager call, and any other value (the second constructor sets 1) selects the
     * grid call.
     */
    private val variant: Int
    /**
     * These slots are untyped and shared by both variants, so their meaning depends on variant:
     * for example, p1 holds a PagerState for 0 but a WallpaperListState for 1.
     */
    private val p1: Any?
    private val p2: Any?
    private val p3: Any?
    private val p4: Any?
    private val p5: Any?
    private val p6: Any?

    constructor(
        pagerState: PagerState,
        wallpapers: List<WallpapersResponse>,
        onItemClick: (Int, WallpapersResponse) -> Unit,
        onFavoriteClick: (WallpapersResponse) -> Unit,
        listenerClick: () -> Unit,
        isDarkMode: Boolean,
    ) {
        variant = 0
        p1 = pagerState
        p2 = wallpapers
        p3 = onItemClick
        p4 = onFavoriteClick
        p5 = listenerClick
        p6 = isDarkMode
    }

    constructor(
        listState: WallpaperListState,
        isDarkMode: Boolean,
        itemClickListener: ReceiverActionRef,
        onEnablePlacePurchase: ViewModelState,
        onDisablePlacePurchase: ActionLambda,
        modifier: Modifier,
    ) {
        variant = 1
        p1 = listState
        p2 = isDarkMode
        p3 = itemClickListener
        p4 = onEnablePlacePurchase
        p5 = onDisablePlacePurchase
        p6 = modifier
    }

    @Composable
    operator fun invoke() = when (variant) {
        0 -> WallpaperPager.Content(
            pagerState = p1 as PagerState,
            wallpapers = p2 as List<WallpapersResponse>,
            onItemClick = p3 as (Int, WallpapersResponse) -> Unit,
            onFavoriteClick = p4 as (WallpapersResponse) -> Unit,
            listenerClick = p5 as () -> Unit,
            isDarkMode = p6 as Boolean,
        )

        else -> LazyGridContent.Content(
            listState = p1 as WallpaperListState,
            isDarkMode = p2 as Boolean,
            itemClickListener = p3 as ReceiverActionRef,
            onEnablePlacePurchase = p4 as ViewModelState,
            onDisablePlacePurchase = p5 as ActionLambda,
            modifier = p6 as Modifier,
        )
    }
}
