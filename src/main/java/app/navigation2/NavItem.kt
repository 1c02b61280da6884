package app.navigation2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation.NavRoute

/** One drawer entry; an entry with a route opens it, the others are told apart by their label id. */
data class NavItem(
    @DrawableRes val iconRes: Int,
    @StringRes val contentDescriptionRes: Int,
    @StringRes val labelRes: Int,
    val route: NavRoute? = null,
)
