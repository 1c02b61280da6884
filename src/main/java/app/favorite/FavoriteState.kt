package app.favorite

import base.BaseEvent

/** The Favorites tab's screen state; ShowData carries the list. */
sealed class FavoriteState

object LoadingState : FavoriteState()

/** Nothing loaded, or the load failed. */
class EmptyState : FavoriteState()

typealias FavoriteLoadedState = ShowData

/** The Favorites tab's events. */
sealed class FavoriteEvent : BaseEvent {
    object OnErrorEvent : FavoriteEvent()

    object OnPageLoadedEvent : FavoriteEvent()

    /** Pull to refresh. */
    object OnRefreshEvent : FavoriteEvent()

    /** The screen came back: reload from page 0. */
    object OnResumeEvent : FavoriteEvent()
}

val OnErrorEvent = FavoriteEvent.OnErrorEvent
val OnPageLoadedEvent = FavoriteEvent.OnPageLoadedEvent
val OnRefreshEvent = FavoriteEvent.OnRefreshEvent
val OnResumeEvent = FavoriteEvent.OnResumeEvent
