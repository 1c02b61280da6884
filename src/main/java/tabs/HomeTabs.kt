package tabs

import com.evmelin.wallpaper.walls.and.paper.R

/** Titles of the home pager's pages, in page order. */
object HomeTabs {
    val titleResIds: List<Int> = listOf(R.string.categories, R.string.os_set, R.string.random, R.string.favorites)
}
