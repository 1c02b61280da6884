/*
 * Shows the exit confirmation dialog, whose visibility flag lives in AppState. Every way out of
 * the dialog clears that flag first.
 */
package app.home.screen3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState

/** Asks before leaving the app; confirming runs [onConfirm] (the activity finishes). */
@Composable
fun ExitDialog(onConfirm: () -> Any) {
    // Dismiss, Cancel and Exit all clear the flag. Exit then runs onConfirm, so the dialog is
    // hidden whatever onConfirm does.
    AlertDialog(
        onDismissRequest = { AppState.toggleExitDialog(false) },
        title = { Text("Exit") },
        text = { Text("Do you want to close the app?") },
        confirmButton = {
            TextButton(onClick = {
                AppState.toggleExitDialog(false)
                onConfirm()
            }) { Text("Exit") }
        },
        dismissButton = {
            TextButton(onClick = { AppState.toggleExitDialog(false) }) { Text("Cancel") }
        },
    )
}
