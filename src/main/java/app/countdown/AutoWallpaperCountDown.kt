package app.countdown

import android.os.CountDownTimer
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService

/**
 * The auto wallpaper countdown: [service] shows the whole minutes left, ticking once a minute, and
 * sets the next wallpaper when it runs out.
 */
class AutoWallpaperCountDown(private val service: TimerService, minutes: Int, millis: Long) : CountDownTimer(millis, 60_000) {
    init {
        service.remainingMinutes = minutes
    }

    override fun onTick(millisUntilFinished: Long) {
        service.remainingMinutes = ((millisUntilFinished + 59_999) / 60_000).toInt()
    }

    override fun onFinish() = service.onTimerFinished()
}
