package app.list

/** A list handed to the shared view model. */
class ListUpdate(val items: List<*>)
