import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.bodyTextStyle

/** The theme's body style at size sp in the given colour. */
@Composable
fun textStyle(size: Int, color: Color): TextStyle = bodyTextStyle(color, size.sp)
