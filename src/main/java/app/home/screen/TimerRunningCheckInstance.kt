package app.home.screen

import app.navigation.TimerRunningCheck

/** Whether the timer service runs. */
fun TimerRunningCheck.Companion.instance(): Boolean = INSTANCE()
