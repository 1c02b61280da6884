package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Slot of the banner ad. Ads are not rebuilt, so it only keeps the banner's height free. */
@Composable
fun BottomContent() {
    Box(Modifier.fillMaxWidth().height(50.dp))
}
