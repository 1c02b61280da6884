package app.feature

/** What the search screen shows; [ShowData] carries the results. */
sealed class SearchState

/** Nothing searched yet: the placeholder. */
object IdleState : SearchState()

/** A search is running while [isLoading] is true. */
class LoadingState(val isLoading: Boolean) : SearchState()

// Other names the screen's callbacks use for the same states.
internal typealias SearchLoadedState = ShowData

/** Base of the intents the search view model handles. */
abstract class BaseQuery
