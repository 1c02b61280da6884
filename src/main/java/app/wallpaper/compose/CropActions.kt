package app.wallpaper.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the wallpaper to crop as a bitmap (off the main thread) into [imageData]. */
fun loadCropBitmap(
    scope: CoroutineScope,
    context: Context,
    response: WallpapersResponse,
    imageData: MutableState<Bitmap?>,
) {
    scope.launch(Dispatchers.IO) {
        imageData.value = Glide.with(context).asBitmap().load(response.imageUrl).submit().get()
    }
}

/** Apply on the crop screen: takes the cropped bitmap and opens the set-wallpaper sheet. */
fun applyCrop(
    view: CropImageView?,
    scope: CoroutineScope,
    showSheet: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>,
) {
    scope.launch {
        bitmapState.value = view?.getCroppedImage()
        showSheet.value = true
    }
}
