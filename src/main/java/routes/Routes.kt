/*
 * Route patterns, where {data} is filled in as a query argument when navigating.
 */
package routes

object Routes {
    const val wallpapers = "wallpapers?data={data}"
}
