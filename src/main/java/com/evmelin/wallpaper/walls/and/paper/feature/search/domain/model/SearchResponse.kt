package com.evmelin.wallpaper.walls.and.paper.feature.search.domain.model

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** Result of a search: the matching wallpapers. */
data class SearchResponse(val data: List<WallpapersResponse> = emptyList()) {
    val items: List<WallpapersResponse> get() = data
}
