/*
 * Draws a modal progress dialog: a rounded, secondary-coloured row holding a 28dp spinner, a 16dp
 * gap and white body text.
 */
package app.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.components.loadingIndicator
import app.theme.bodyTextStyle

/** The app's progress dialog: spinner and text; back or a tap outside calls onDismiss. */
@Composable
fun ProgressDialog(onDismiss: () -> Unit, text: String) {
    // With default properties, back and outside taps both call onDismiss. The caller must stop
    // showing this composable there, or the dialog stays up.
    Dialog(onDismissRequest = onDismiss) {
        // Background comes before padding, so the colour fills the 20dp padded area. Swapped, the
        // padding would sit outside the rounded box.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(12.dp))
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            loadingIndicator(Modifier.size(28.dp))
            Spacer(Modifier.width(16.dp))
            Text(text = text, style = bodyTextStyle(Color.White))
        }
    }
}
