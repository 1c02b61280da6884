// Stand-in for landscapist-transformation's blur plugin, which no registry here serves: blurs the
// loaded image with a box blur of the given radius.
package com.skydoves.landscapist.transformation.blur

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.plugins.ImagePlugin

data class BlurTransformationPlugin(val radius: Int = 10) : ImagePlugin.PainterPlugin {
    @Composable
    override fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter =
        remember(imageBitmap, radius) { BitmapPainter(blur(imageBitmap)) }

    private fun blur(image: ImageBitmap): ImageBitmap {
        val source = image.asAndroidBitmap()
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val horizontal = boxPass(pixels, w, h, w, 1)
        val both = boxPass(horizontal, h, w, 1, w)
        return android.graphics.Bitmap.createBitmap(both, w, h, android.graphics.Bitmap.Config.ARGB_8888).asImageBitmap()
    }

    /** One box-blur pass along lines of [length] pixels, [step] apart inside a line, [lineStep] between lines. */
    private fun boxPass(src: IntArray, length: Int, lines: Int, lineStep: Int, step: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = src[line * lineStep + k * step]
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                out[line * lineStep + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        return out
    }
}
