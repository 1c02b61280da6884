/*
 * A search query holding its text; SearchQuery("cats") prints as Search(text=cats).
 */
package app.feature

data class SearchQuery(
    val text: String
) : BaseQuery() {
    override fun toString(): String = "Search(text=$text)"
}
