package com.evmelin.wallpaper.walls.and.paper.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object ViewUtils {
    /** Hides the status bar while [content] is shown and brings it back afterwards. */
    @Composable
    fun HideStatusBarScreen(content: @Composable () -> Unit) {
        val activity = LocalContext.current.findActivity()
        DisposableEffect(activity) {
            val controller = activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView) }
            controller?.hide(WindowInsetsCompat.Type.statusBars())
            onDispose { controller?.show(WindowInsetsCompat.Type.statusBars()) }
        }
        content()
    }
}
