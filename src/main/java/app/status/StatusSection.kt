/*
 * Shows an animated, full-width red strip with an icon and one line of white text. With no text or
 * icon given, it is the offline notice with a warning icon. The caller's flag decides whether it
 * shows, and the strip reacts to taps only when a handler is given.
 */
package app.status

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginHorizontal
import unnamed.bodyTextStyle

/** A strip over the banner while [visible]; by default the offline notice. */
@Composable
fun StatusSection(visible: Boolean, text: String? = null, icon: ImageVector? = null, onClick: (() -> Unit)? = null) {
    // When visible turns false, the strip animates out rather than vanishing at once.
    AnimatedVisibility(visible) {
        // Clicks are disabled when onClick is null, so a plain notice gives no tap feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFB00020), RoundedCornerShape(10.dp))
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null icon falls back to the warning icon, and the null description leaves the text
            // to be read instead.
            Icon(icon ?: Icons.Filled.Warning, contentDescription = null, tint = Color.White)
            MarginHorizontal(start = 10)
            // A null text falls back to the offline message.
            Text(text ?: "No internet connection", style = bodyTextStyle(Color.White))
        }
    }
}
