package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.Manifest
import android.os.Build

object Permissions {
    /** The storage permission that saving and reading images needs on this Android version. */
    val permissionsToRequest: List<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
