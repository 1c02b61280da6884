/*
 * Collects the categories and the refreshing flag from the view model and hands them to the list
 * view, with refresh as the pull-to-refresh action.
 */
package categories

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import home.categories.ui.CategoriesListItemView

/** The Categories tab: the pull-to-refresh list of categories. */
@Composable
fun CategoriesScreen(viewModel: CategoriesViewModel, onCategoryClick: (Categories) -> Unit) {
    val categories by viewModel.categories.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    // The list state is remembered here, so the scroll position survives recompositions of this
    // screen.
    CategoriesListItemView(rememberLazyListState(), categories, refreshing, onCategoryClick, viewModel::refresh)
}
