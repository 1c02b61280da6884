package banner

import androidx.compose.runtime.Composable
import app.widgets.BottomContent

/** The banner slot (app.widgets.BottomContent). */
@Composable
fun BottomBanner() = BottomContent()
