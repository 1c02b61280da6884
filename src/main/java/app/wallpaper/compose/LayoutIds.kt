package app.wallpaper.compose

import androidx.constraintlayout.compose.ConstrainScope
import app.categories.detail.ConstraintBlock

/** Constraints of a pager card: the image fills it, the heart sits at its bottom end. */
object LayoutIds {
    val imageConstraints = ConstraintBlock.fillParentConstraints
    val favoriteConstraints: ConstrainScope.() -> Unit = {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
