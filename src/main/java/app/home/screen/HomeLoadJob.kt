package app.home.screen

import app.navigation.ScreenContentLambda
import app.screen.TimerOption
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A change in the timer dialog: the choice is stored first, so a newly started TimerService reads
 * it, then [timerAction] (ScreenContentLambda kind 0) starts, updates or stops the service. The
 * continuation slot is the compiled call's and stays unused.
 */
@Suppress("UNUSED_PARAMETER")
fun HomeLoadJob(
    enabled: Boolean,
    option: TimerOption?,
    viewModel: HomeViewModel,
    label: String,
    timerAction: ScreenContentLambda,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.saveTimer(enabled, option, label)
    timerAction(enabled, option, label)
}
