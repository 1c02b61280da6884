package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The theme's body style in the given colour (app.theme.bodyTextStyle). */
@Composable
fun bodyTextStyle(color: Color): TextStyle = app.theme.bodyTextStyle(color)

/** The theme's title style in the given colour (app.theme.titleTextStyle). */
@Composable
fun titleTextStyle(color: Color): TextStyle = app.theme.titleTextStyle(color)
