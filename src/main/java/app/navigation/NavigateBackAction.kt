package app.navigation

import android.app.Activity
import app.home.screen2.ShowData

/**
 * Kind 5 finishes the activity in target (the exit dialog); kind 12 counts the viewer's pages in
 * the ShowData in target.
 */
class NavigateBackAction(private val target: Any?, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        5 -> {
            (target as Activity?)?.finish()
            0
        }
        else -> (target as ShowData).list.size
    }
}
