package app.categories.detail

import app.base.BaseEvent
import app.base.HomeEffect

/** Events the screen sends; [OnNavigate] is the other one. */
sealed class CategoryEvent : BaseEvent {
    /** Pull to refresh: the list starts again from page 0. */
    object LoadData : CategoryEvent()
}

/** Next page, appended to the list. */
object LoadNextPage : BaseEvent

/** Page 0, replacing the list. */
object ResetEvent : BaseEvent

typealias CategoryEffect = HomeEffect
