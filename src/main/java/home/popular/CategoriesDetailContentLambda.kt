package home.popular

import base.BaseEvent

/** The Popular tab's events. */
sealed class CategoriesDetailContentLambda : BaseEvent

/** Pull to refresh: reload from page 0. */
object CategoriesDetailUpdate : CategoriesDetailContentLambda()

object OnLoadMore : CategoriesDetailContentLambda()

/** The grid's end is near: load the next page. */
object ViewModelEventHandler : CategoriesDetailContentLambda()
