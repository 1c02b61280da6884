package app.screen

import androidx.annotation.StringRes

/** One auto wallpaper interval: its chip id, its label, and [categoryId] minutes between changes. */
data class TimerOption(val id: Int, @StringRes val labelRes: Int, val categoryId: Int)
