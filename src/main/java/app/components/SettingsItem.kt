/*
 * Builds one settings row that responds to taps across its full width. The title takes the spare
 * width, which pushes any trailing slot to the right edge.
 */
package app.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bodyTextStyle

/** One settings row: icon, white title, then the trailing content if any, else an arrow when asked. */
@Composable
fun SettingsItem(
    @StringRes title: Int,
    @DrawableRes drawable: Int,
    onClick: () -> Unit,
    trailingContent: (@Composable () -> Unit)? = null,
    showArrow: Boolean = true,
) {
    // clickable is applied before padding, so the padded margin is tappable too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps the icon out of accessibility descriptions, leaving the
        // title as the row's label.
        Icon(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
        // weight(1f) stretches the title, so the trailing content or arrow sits at the row's end.
        Text(
            text = stringResource(title),
            style = bodyTextStyle(Color.White),
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
        )
        // Trailing content takes priority over the arrow: when both are given, showArrow is
        // ignored, and when neither is, nothing follows the title.
        when {
            trailingContent != null -> trailingContent()
            showArrow -> Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.White)
        }
    }
}
