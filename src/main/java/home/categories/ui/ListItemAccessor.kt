package home.categories.ui

/**
 * Content type of a list item: reads the item at the index and yields no type.
 */
internal fun ListItemAccessor(list: List<Any?>): (Int) -> Any? = { index: Int ->
    list[index]
    null
}
