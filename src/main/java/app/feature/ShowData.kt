/*
 * Holds one search response as the SearchState that triggers grid display.
 */
package app.feature

import com.evmelin.wallpaper.walls.and.paper.feature.search.domain.model.SearchResponse

internal data class ShowData(val list: SearchResponse) : SearchState()
