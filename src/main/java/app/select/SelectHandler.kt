package app.select

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** A wallpaper chosen in the viewer and its page (-1 when it comes from the header). */
typealias SelectHandler = (WallpapersResponse, Int) -> Unit
