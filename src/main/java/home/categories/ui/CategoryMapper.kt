package home.categories.ui

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/**
 * Key of a category in the lazy list.
 */
internal val CategoryMapper: (Categories) -> Any = { it.id }
