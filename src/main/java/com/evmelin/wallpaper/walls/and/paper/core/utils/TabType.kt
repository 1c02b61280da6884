package com.evmelin.wallpaper.walls.and.paper.core.utils

/** The home pager's pages in order (page = ordinal); CATEGORIES marks a category screen, not a page. */
enum class TabType(val title: String) {
    HOME("Categories"),
    POPULAR("Popular"),
    RANDOM("Random"),
    FAVORITE("Favorites"),
    CATEGORIES("Categories"),
}
