package app.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The text of one dropdown entry; kind 0, the timer target menu, is the only kind. */
@Suppress("UNUSED_PARAMETER")
fun TimerMenuLabel(text: String, kind: Int): @Composable () -> Unit = { Text(text) }
