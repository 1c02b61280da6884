/*
 * Runnable that, for kind 0, reports a font retrieval failure with value as the reason; otherwise
 * it starts and stores a TimerService countdown lasting value minutes, e.g. 5 gives 300000 ms.
 */
package app.timer

import androidx.core.content.res.ResourcesCompat.FontCallback
import app.countdown.AutoWallpaperCountDown
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService

class DeferredCallback(private val target: Any, private val value: Int, private val kind: Int) : Runnable {
    override fun run(){
        when (kind) {
            0 -> (target as FontCallback).onFontRetrievalFailed(value)
            else -> {
                target as TimerService
                target.countDownTimer =AutoWallpaperCountDown(target, value,
                    value * 1000 * 60L).start()
            }
        }
    }
}
