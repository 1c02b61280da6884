package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** The theme's body style in the given colour; an unspecified size keeps the theme's size. */
@Composable
fun bodyTextStyle(color: Color, fontSize: TextUnit = TextUnit.Unspecified): TextStyle =
    MaterialTheme.typography.bodyMedium.merge(TextStyle(color = color, fontSize = fontSize))

/** The theme's title style in the given colour; an unspecified size keeps the theme's size. */
@Composable
fun titleTextStyle(color: Color, fontSize: TextUnit = TextUnit.Unspecified): TextStyle =
    MaterialTheme.typography.titleMedium.merge(TextStyle(color = color, fontSize = fontSize))
