/*
 * Builds the item content for the lazy list. Each call looks up the category at its index and
 * draws its image in a full-width box, 140 dp tall, with rounded corners. Tapping the image passes
 * that category to onClick. The index must lie within the list, which holds because
 * CategoryListBuilder passes categories.size as the item count, so a list that changes without
 * rebuilding the builder could go out of range.
 */
package home.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/**
 * Row of the categories list: a rounded, clickable category image.
 */
internal fun CategoryItemContent(
    categories: List<Categories>,
    onClick: (Categories) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    val category = categories[index]

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Transparent)
    ) {
        // The image is clipped at 16 dp to match the box. The click shows no ripple because
        // indication is null, and the remembered interaction source stays the same for the item
        // across recompositions.
        ImageUtils.GlideImageView(
            imageUrl = category.imageUrl,
            contentDesc = "Image",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(category) }
                ),
            cornerRadius = 8
        )
    }

}
