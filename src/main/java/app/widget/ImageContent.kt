/*
 * Shows the model of the image source, with the caller's modifier made clickable.
 */
package app.widget

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphics.ImageSource
import app.navigation2.NavGraphLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils

/** An image loaded from [source]; a tap runs [onClick]. */
@Composable
fun ImageContent(source: ImageSource, modifier: Modifier, contentDescription: String, onClick: NavGraphLambda) {
    // clickable is added after the caller's modifier, so the tap area covers whatever size the
    // caller set.
    ImageUtils.GlideImageViewTwo(source.model, contentDescription, modifier.clickable(onClick = onClick))
}
