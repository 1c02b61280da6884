package app.screen

import com.evmelin.wallpaper.walls.and.paper.R

/** Targets of the auto wallpaper, as the dropdown lists them; WallpaperUtils maps each text to a screen. */
object WallpaperTargets {
    val labelResIds: List<Int> = listOf(R.string.save_to_photos, R.string.set_as_wallpaper, R.string.both_screens)
}
