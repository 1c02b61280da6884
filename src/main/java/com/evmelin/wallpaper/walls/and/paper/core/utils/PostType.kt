package com.evmelin.wallpaper.walls.and.paper.core.utils

/** Kind of wallpaper action reported to the server. */
enum class PostType {
    TYPE_ZERO,
}
