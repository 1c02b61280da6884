package com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models

/** One category of the web API. */
data class Categories(
    val id: String = "",
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val link: String? = null,
)
