package com.evmelin.wallpaper.walls.and.paper.core.utils

/** Column count of the wallpaper grids. */
enum class TableType(val type: Int) {
    TYPE_THREE(3),
}
