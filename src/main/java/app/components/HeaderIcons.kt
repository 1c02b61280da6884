package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** White close icon on a round background; a null modifier means none. */
@Composable
fun crossIcon(modifier: Modifier? = null, background: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = (modifier ?: Modifier).background(background, CircleShape)) {
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
    }
}

/** The share icon of the viewer header (icons.shareIcon). */
@Composable
fun shareIcon(modifier: Modifier? = null, background: Color, onClick: () -> Unit) =
    icons.shareIcon(modifier, background, onClick)
