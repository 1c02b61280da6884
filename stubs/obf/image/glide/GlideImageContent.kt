// Stand-in for what landscapist-glide's GlideImage draws for one image state: the component's plugins
// and the caller's slot for that state, or the loaded image itself when success has no slot.
package image.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.InternalLandscapistApi
import com.skydoves.landscapist.components.ComposeFailureStatePlugins
import com.skydoves.landscapist.components.ComposeLoadingStatePlugins
import com.skydoves.landscapist.components.ComposeSuccessStatePlugins
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.imagePlugins
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.glide.GlideRequestType
import com.skydoves.landscapist.plugins.ImagePlugin

/** requestBuilder is the caller's request factory; the request itself was built and run by ImageLoad. */
@OptIn(InternalLandscapistApi::class)
@Composable
fun BoxScope.GlideImageContent(
    state: GlideImageState,
    component: ImageComponent,
    options: ImageOptions,
    loading: (@Composable BoxScope.(Any) -> Unit)?,
    failure: (@Composable BoxScope.(Any) -> Unit)?,
    imageModel: () -> Any?,
    requestType: GlideRequestType,
    success: (@Composable BoxScope.(Any, Painter) -> Unit)?,
    onImageStateChanged: (Any) -> Unit,
    @Suppress("UNUSED_PARAMETER") requestBuilder: @Composable () -> RequestBuilder<*>,
) {
    LaunchedEffect(state) { onImageStateChanged(state) }
    val modifier = Modifier.matchParentSize()
    when (state) {
        is GlideImageState.None -> Unit
        is GlideImageState.Loading -> {
            component.ComposeLoadingStatePlugins(modifier, options)
            loading?.invoke(this, state)
        }
        is GlideImageState.Failure -> {
            component.ComposeFailureStatePlugins(modifier, options, state.reason)
            failure?.invoke(this, state)
        }
        is GlideImageState.Success -> {
            val bitmap = state.imageBitmap
            component.ComposeSuccessStatePlugins(modifier, imageModel(), options, bitmap)
            val data = state.data ?: return
            // A bitmap request gives a Bitmap, the others a Drawable (a GIF shows its current frame).
            var painter: Painter = remember(data) {
                // Turning the Drawable into a bitmap stops an animated image on one frame;
                // landscapist-glide itself paints the Drawable, so a GIF animates there.
                val image = if (requestType == GlideRequestType.BITMAP) data as Bitmap else (data as Drawable).toBitmap()
                BitmapPainter(image.asImageBitmap())
            }
            if (bitmap != null) {
                for (plugin in component.imagePlugins.filterIsInstance<ImagePlugin.PainterPlugin>()) {
                    painter = plugin.compose(bitmap, painter)
                }
            }
            if (success != null) {
                success(this, state, painter)
            } else {
                Image(painter, options.contentDescription, modifier, options.alignment, options.contentScale, options.alpha, options.colorFilter)
            }
        }
    }
}
