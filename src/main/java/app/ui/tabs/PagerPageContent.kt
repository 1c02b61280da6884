/*
 * Renders the screen for one pager page by looking up its tab type and getting that screen's view
 * model through Hilt. Popular and random item clicks first record their tab type in the shared app
 * state. They then go to onItemClick with that type added as the last argument. Home and favorite
 * instead hand their callbacks to adapter objects that are kept across recompositions.
 */
package app.ui.tabs

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.favorite.FavoriteViewModel
import app.favorite.FavoriteWallpapers
import app.favorite.ItemCallbackLambda3
import app.home.screen.CategoryCallbackAdapter
import categories.CategoriesScreen
import categories.CategoriesViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import feature.home.random.RandomViewModel
import feature.home.random.RandomWallpapers
import home.popular.PopularViewModel
import home.popular.PopularWallpapers
import app.shared.SharedViewModel

@Composable
fun PagerScope.PagerPageContent(
    page: Int,
    tabTypes: List<TabType>,
    onTabChange: (Int) -> Unit,
    uiState: SharedViewModel,
    onItemClick: (Int, List<WallpapersResponse>, WallpapersResponse, Int, TabType) -> Unit
) {
    // A page index past the end of tabTypes renders nothing, so a pager with more pages than types
    // shows blank pages instead of throwing.
    if (page < tabTypes.size) {
        val tabType = tabTypes[page]
        when (tabType) {
            TabType.HOME -> {
                val categoriesViewModel: CategoriesViewModel = hiltViewModel()
                // Keyed on onTabChange, so the adapter is rebuilt only when a different lambda is
                // passed in.
                val callback = remember(onTabChange) {
                    CategoryCallbackAdapter(onTabChange)
                }
                CategoriesScreen(categoriesViewModel, callback)
            }

            TabType.POPULAR -> {
                val popularViewModel: PopularViewModel = hiltViewModel()
                // Recording POPULAR before forwarding keeps the shared tab state in line with the
                // tab the clicked item came from.
                PopularWallpapers(uiState, popularViewModel, onItemClicked = { pos, list, item, index ->
                    AppState.updateTabType(TabType.POPULAR)
                    onItemClick(pos, list, item, index, TabType.POPULAR)
                })
            }

            TabType.RANDOM -> {
                val randomViewModel: RandomViewModel = hiltViewModel()
                RandomWallpapers(
                    uiState,
                    randomViewModel,
                    onItemClicked = { pos, list, item, index ->
                        AppState.updateTabType(TabType.RANDOM)
                        onItemClick(pos, list, item, index, TabType.RANDOM)
                    })
            }

            TabType.FAVORITE -> {
                val favoriteViewModel: FavoriteViewModel = hiltViewModel()
                // Unlike popular and random, no tab type update happens here: onItemClick goes to
                // the adapter as it is, and the adapter is rebuilt only when that lambda changes.
                val callback = remember(onItemClick) {
                    ItemCallbackLambda3(onItemClick)
                }
                FavoriteWallpapers(favoriteViewModel, callback)
            }

            else -> {}
        }
    }
}
