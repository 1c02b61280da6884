/*
 * Holds the fixed list of drawer entries. Each entry pairs an icon with one string used as both
 * content description and label.
 */
package app.navigation2

import com.evmelin.wallpaper.walls.and.paper.R

/** The drawer menu; HomeActionLambda kind 6 acts on the label ids. */
object DrawerItemList {
    /**
     * No entry sets a route, so every tap takes the label-id path. These ids must match the ones
     * kind 6 acts on.
     */
    val items: ArrayList<NavItem> = arrayListOf(
        NavItem(R.drawable.ic_pro, R.string.os_set, R.string.os_set),
        NavItem(R.drawable.aplyy, R.string.favorites, R.string.favorites),
        NavItem(R.drawable.ic_about, R.string.otts, R.string.otts),
        NavItem(R.drawable.ic_share, R.string.btl_sunday, R.string.btl_sunday),
        NavItem(R.drawable.ic_privacy, R.string.terms_and_condition, R.string.terms_and_condition),
        NavItem(R.drawable.straight_download, R.string.download, R.string.download),
    )
}
