package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.evmelin.wallpaper.walls.and.paper.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Image loading (landscapist-glide) and image files. */
object ImageUtils {
    @Composable
    fun GlideImageView(url: Any?, description: String, modifier: Modifier, cornerRadius: Int) {
        GlideImage(
            imageModel = { url },
            modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop, contentDescription = description),
        )
    }

    @Composable
    fun GlideImageView(imageUrl: String?, contentDesc: String, modifier: Modifier, cornerRadius: Int = 0) {
        GlideImageView(url = imageUrl as Any?, description = contentDesc, modifier = modifier, cornerRadius = cornerRadius)
    }

    /** A full-size image; [placeholder], when not 0, is drawn while it loads. */
    @Composable
    fun GlideImageViewTwo(model: Any?, contentDescription: String, modifier: Modifier, placeholder: Int = 0) {
        GlideImage(
            imageModel = { model },
            modifier = modifier,
            imageOptions = ImageOptions(contentScale = ContentScale.Crop, contentDescription = contentDescription),
            loading = if (placeholder != 0) {
                { Image(painterResource(placeholder), contentDescription) }
            } else null,
        )
    }

    /** As [GlideImageViewTwo], blurred by the image plugin (for Android versions without Modifier.blur). */
    @Composable
    fun GlideImageViewThree(model: Any?, contentDescription: String, modifier: Modifier, placeholder: Int = 0) {
        GlideImage(
            imageModel = { model },
            modifier = modifier,
            component = rememberImageComponent { +BlurTransformationPlugin(radius = 20) },
            imageOptions = ImageOptions(contentScale = ContentScale.Crop, contentDescription = contentDescription),
            loading = if (placeholder != 0) {
                { Image(painterResource(placeholder), contentDescription) }
            } else null,
        )
    }

    /** Downloads the image at [url] and stores it in the gallery (Pictures/<app name>) as <id>.jpg. */
    suspend fun downloadImageToGallery(context: Context, url: String, id: String) = withContext(Dispatchers.IO) {
        val downloaded = Glide.with(context).asFile().load(url).submit().get()
        val name = "$id.jpg"
        val folder = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext
            resolver.openOutputStream(uri)?.use { out -> downloaded.inputStream().use { it.copyTo(out) } }
        } else {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
            dir.mkdirs()
            downloaded.copyTo(File(dir, name), overwrite = true)
        }
    }

    /** Scales [bitmap] down to fit within [maxWidth] x [maxHeight], keeping its aspect ratio. */
    fun getResizedBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    /** A hardware bitmap can't be drawn into or set as a wallpaper: copy it into memory. */
    fun convertToSoftwareBitmap(bitmap: Bitmap): Bitmap =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } else bitmap
}
