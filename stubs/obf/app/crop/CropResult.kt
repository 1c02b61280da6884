// Stand-in for the cropper's crop result under its renamed name: the real CropImage.ActivityResult,
// built from its fields in the order its parcel holds them.
package app.crop

import android.graphics.Rect
import android.net.Uri
import com.canhub.cropper.CropImage

typealias CropResult = CropImage.ActivityResult

/** The parcel keeps the whole-image rect before the rotation; the constructor takes them the other way. */
fun CropResult(originalUri: Uri?, uriContent: Uri?, error: Exception?, cropPoints: FloatArray,
               cropRect: Rect?, wholeImageRect: Rect?, rotation: Int, sampleSize: Int): CropResult =
    CropResult(originalUri, uriContent, error, cropPoints, cropRect, rotation, wholeImageRect, sampleSize)
