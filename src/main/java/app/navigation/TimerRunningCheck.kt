/*
 * Reports whether the timer service is running by checking for a live TimerService instance.
 * INSTANCE is the shared zero-argument copy.
 */
package app.navigation

import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService
import kotlin.jvm.internal.Lambda

class TimerRunningCheck(arity: Int) : Lambda<Boolean>(arity), () -> Boolean {
    override fun invoke(): Boolean {
        return TimerService.instance != null
    }

    companion object {
        val INSTANCE = TimerRunningCheck(0)
    }
}
