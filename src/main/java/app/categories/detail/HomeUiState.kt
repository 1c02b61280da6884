package app.categories.detail

/** What the category screen shows. [ShowData] carries the loaded list. */
sealed class HomeUiState

/** Nothing loaded yet: the spinner. */
object HomeState : HomeUiState()

/** Passed through by the loader just before each result; draws nothing. */
class ErrorState : HomeUiState()

/** The page could not be loaded: "No Data". */
class EmptyState : HomeUiState()

/** HomeScreenContent's names for the same states. */
typealias CategoryUiState = HomeUiState
typealias CategorySuccess = ShowData

val ShowData.wallpapers get() = data
