package home.categories.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/**
 * Content of the pull-to-refresh box: the column of categories.
 */
internal fun CategoriesListContent(
    listState: LazyListState,
    categories: List<Categories>,
    onClick: (Categories) -> Unit
): @Composable BoxScope.() -> Unit = {

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 0.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = CategoryListBuilder(categories, onClick)
    )
}
