package app.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.bodyTextStyle
import app.theme.titleTextStyle

/** The theme's title style in the given colour at size sp. */
@Composable
fun titleStyle(color: Color, size: Int): TextStyle = titleTextStyle(color, size.sp)

/** The theme's body style in the given colour. */
@Composable
fun subtitleStyle(color: Color): TextStyle = bodyTextStyle(color)
