package app.permissions

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The text of a permission's rationale dialog. */
interface PermissionTextProvider {
    fun getDescription(isPermanentlyDeclined: Boolean): String
}

/**
 * Rationale for a denied permission. Once it is permanently declined only the app settings can
 * grant it, so the button leads there instead of asking again.
 */
@Composable
fun PermissionDialog(
    permissionTextProvider: PermissionTextProvider,
    isPermanentlyDeclined: Boolean,
    onDismiss: () -> Unit,
    onOkClick: () -> Unit,
    onGoToAppSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (isPermanentlyDeclined) {
                TextButton(onClick = onGoToAppSettingsClick) { Text("Go to settings") }
            } else {
                TextButton(onClick = onOkClick) { Text("Grant") }
            }
        },
        modifier = modifier,
        title = { Text("Permission required") },
        text = { Text(permissionTextProvider.getDescription(isPermanentlyDeclined)) },
    )
}
