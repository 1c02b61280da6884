/*
 * Draws a 56dp top bar row holding a white back button followed by a single-line title.
 */
package topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.titleTextStyle
import icons.backIcon

/** Back arrow and a one-line title; a null title leaves the bar with the arrow only. */
@Composable
fun TopBar(title: String?, modifier: Modifier = Modifier, onBack: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        backIcon(onClick = onBack)
        // An empty string keeps the Text in the row when title is null, so the layout stays the
        // same, and long titles end in an ellipsis instead of wrapping past the bar's fixed
        // height.
        Text(
            text = title ?: "",
            style = titleTextStyle(Color.White),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
