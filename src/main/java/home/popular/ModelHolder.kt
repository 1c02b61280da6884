package home.popular

/** The Popular tab's screen state. */
sealed class ModelHolder

/** Before the first page arrives. */
object ShowInitial : ModelHolder()

/** Between a result and its list being shown. */
class ShowLoading : ModelHolder()

/** The last load failed. */
class ShowError : ModelHolder()
