// Stand-in for landscapist-glide's internal image request: submits the built Glide request (sized by
// the options) and hands its state to content: loading, then success or failure. The request is
// cancelled when the image leaves the composition, if clearTarget asks for it.
package image.glide

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.skydoves.landscapist.DataSource
import com.skydoves.landscapist.ImageLoadState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.glide.GlideRequestType
import com.skydoves.landscapist.glide.toGlideImageState
import image.options.StableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

@Composable
fun ImageLoad(
    model: StableValue<Any?>,
    modifier: Modifier,
    options: ImageOptions,
    type: GlideRequestType,
    clearTarget: Boolean,
    builder: StableValue<RequestBuilder<Any>>,
    listener: StableValue<RequestListener<Any>?>,
    content: @Composable BoxScope.(GlideImageState) -> Unit,
) {
    com.skydoves.landscapist.ImageLoad(
        recomposeKey = model.value,
        executeImageRequest = { states(builder.value, listener.value, options, clearTarget) },
        modifier = modifier,
    ) { state -> content(state.toGlideImageState(type)) }
}

private fun states(
    builder: RequestBuilder<Any>,
    listener: RequestListener<Any>?,
    options: ImageOptions,
    clearTarget: Boolean,
): Flow<ImageLoadState> = callbackFlow {
    trySend(ImageLoadState.Loading)
    var request = if (listener != null) builder.addListener(listener) else builder
    if (options.isValidSize) request = request.override(options.requestSize.width, options.requestSize.height)
    val target = request.submit()
    launch(Dispatchers.IO) {
        send(
            try {
                // This stub reports DataSource.UNKNOWN on every success, unlike landscapist-glide,
                // which passes on the data source that Glide reports for the loaded resource.
                ImageLoadState.Success(target.get(), DataSource.UNKNOWN)
            } catch (e: Exception) {
                ImageLoadState.Failure(null, e.cause ?: e)
            }
        )
    }
    awaitClose { if (clearTarget) target.cancel(true) }
}
