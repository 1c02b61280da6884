package home.popular

import base.BaseEvent

/** The Popular tab's events. */
sealed class PopularEvent : BaseEvent

/** Pull to refresh: reload from page 0. */
object Refresh : PopularEvent()

object OnLoadMore : PopularEvent()

/** The grid's end is near: load the next page. */
object LoadNextPage : PopularEvent()
