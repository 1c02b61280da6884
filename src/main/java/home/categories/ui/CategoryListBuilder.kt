package home.categories.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/**
 * Adds one keyed item per category to the lazy list.
 */
internal fun CategoryListBuilder(
    categories: List<Categories>,
    onClick: (Categories) -> Unit
): LazyListScope.() -> Unit = {
    items(
        count = categories.size,
        key = { index: Int -> CategoryMapper(categories[index]) },
        contentType = ListItemAccessor(categories),
        itemContent = CategoryItemContent(categories, onClick)
    )
}
