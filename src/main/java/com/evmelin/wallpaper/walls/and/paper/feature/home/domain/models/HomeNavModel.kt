package com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models

import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType

/**
 * What the viewer route `wallpapers?data={json}` carries: the list, the tapped item and its index,
 * the tab it came from and the next page to ask for.
 */
data class HomeNavModel(
    val page: Int = 0,
    val wallpapers: List<WallpapersResponse> = emptyList(),
    val selectedItem: WallpapersResponse? = null,
    val index: Int = 0,
    val tabType: TabType = TabType.HOME,
    val title: String = "",
    val count: Int = 0,
    val enabled: Boolean = true,
    val isFavorite: Boolean = false,
    var categories: List<Categories> = emptyList(),
    var currentCategory: Int = 0,
)
