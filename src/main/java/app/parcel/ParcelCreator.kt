/*
 * Rebuilds objects from a Parcel for fourteen numbered types, 0 to 13, plus a fallback for any
 * other value, and makes arrays of the matching class. Each branch either hands the parcel to a
 * constructor or reads fields itself, and its reads must follow exactly the order and types the
 * writer used, because a parcel is read positionally and one misplaced read shifts every later
 * value. Any type outside 0 to 13 is treated as ParcelableState by both methods.
 */
package app.parcel

import com.canhub.cropper.CropImageView.Guidelines
import com.canhub.cropper.CropImageView.CropCornerShape
import com.canhub.cropper.CropImageOptions
import app.crop.CropResult
import com.canhub.cropper.CropImageView.ScaleType
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.RequestSizeOptions

import app.saved.IndexedParcelable

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.fragment.app.Z
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.e0_2
import androidx.fragment.app.i0_2
import androidx.versionedparcelable.ParcelImpl

import com.facebook.ads.internal.util.parcelable.WrappedParcelable

import androidx.activity.result.ActivityResult
import app.result.IntentSenderRequest

import app.data.StringMapData

import app.flag.FlagParcel

import app.navhost.ParcelableState

import java.util.ArrayList
import java.util.LinkedHashMap

/** One creator shared by several parcelable classes; [type] selects which one is read. */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Kotlin evaluates constructor arguments left to right, so argument order is read order.
     * Booleans are ints compared with 0, and a nullable int is a presence int followed by the
     * value only when present: 0 gives null with one read, 1 then 42 gives 42. A null from
     * readString followed by !! throws NullPointerException, and an unknown name passed to an enum
     * valueOf throws IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> ParcelImpl.CREATOR.createFromParcel(parcel)
            // CropResult reads two Uris, a serialized exception that may be null, a float array
            // that must be present, two Rects and two ints.
            1 -> CropResult(
                parcel.readParcelable<Uri>(Uri::class.java.classLoader),
                parcel.readParcelable<Uri>(Uri::class.java.classLoader),
                parcel.readSerializable() as Exception?,
                parcel.createFloatArray()!!,
                parcel.readParcelable<Rect>(Rect::class.java.classLoader),
                parcel.readParcelable<Rect>(Rect::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
            )
            // Arguments are read in the order they were written.
            2 -> CropImageOptions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                CropShape.valueOf(parcel.readString()!!),
                CropCornerShape.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                Guidelines.valueOf(parcel.readString()!!),
                ScaleType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<Uri>(CropImageOptions::class.java.classLoader),
                Bitmap.CompressFormat.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                RequestSizeOptions.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable<Rect>(CropImageOptions::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
            3 -> WrappedParcelable(parcel)
            4 -> {
                // The constructor consumes its own part of the parcel first; index is the int that
                // follows it.
                val state = IndexedParcelable(parcel)
                state.index = parcel.readInt()
                state
            }
            5 -> b_2(parcel)
            6 -> c_2(parcel)
            7 -> {
                val info = Z()
                // The string must precede the int in the parcel.
                info.e = parcel.readString()
                info.h = parcel.readInt()
                info
            }
            8 -> {
                // Reads two string lists, a typed array of b_2, an int, a string, a string list,
                // then typed lists of c_2 and Z, in that order.
                val state = e0_2()
                state.k = null
                state.l = ArrayList()
                state.m = ArrayList()
                state.e = parcel.createStringArrayList()
                state.h = parcel.createStringArrayList()
                state.i = parcel.createTypedArray(b_2.CREATOR)
                state.j = parcel.readInt()
                state.k = parcel.readString()
                state.l = parcel.createStringArrayList()
                state.m = parcel.createTypedArrayList(c_2.CREATOR)
                state.n = parcel.createTypedArrayList(Z.CREATOR)
                state
            }
            9 -> i0_2(parcel)
            10 -> {
                val code = parcel.readInt()
                // A presence int precedes the Intent: 0 yields a null intent and nothing more is
                // read; any other value reads the Intent next.
                val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                ActivityResult(code, intent)
            }
            11 -> {
                // The IntentSender must be present; the intent may be null, and the two ints
                // follow in the constructor's argument order.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                IntentSenderRequest(sender, intent, parcel.readInt(), parcel.readInt())
            }
            12 -> {
                val name = parcel.readString()!!
                // A count of 0 gives an empty map, and a negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException.
                val count = parcel.readInt()
                val map = LinkedHashMap<String, String>(count)
                for (index in 0 until count) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    // LinkedHashMap keeps read order, and a repeated key keeps the later value:
                    // count 2 with a=1 then a=2 yields {a=2} with one entry.
                    map[key] = value
                }
                StringMapData(name, map)
            }
            13 -> {
                val state = FlagParcel(parcel)
                // Any non-zero byte reads as true, so 1 and 255 both give true.
                state.flag = parcel.readByte().toInt() != 0
                state
            }
            else -> ParcelableState(parcel)
        }
    }

    /**
     * Uses the same type codes as createFromParcel, so adding a branch to one needs the same code
     * in the other; the array holds size nulls, empty when size is 0.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<CropResult>(size)
            2 -> arrayOfNulls<CropImageOptions>(size)
            3 -> arrayOfNulls<WrappedParcelable>(size)
            4 -> arrayOfNulls<IndexedParcelable>(size)
            5 -> arrayOfNulls<b_2>(size)
            6 -> arrayOfNulls<c_2>(size)
            7 -> arrayOfNulls<Z>(size)
            8 -> arrayOfNulls<e0_2>(size)
            9 -> arrayOfNulls<i0_2>(size)
            10 -> arrayOfNulls<ActivityResult>(size)
            11 -> arrayOfNulls<IntentSenderRequest>(size)
            12 -> arrayOfNulls<StringMapData>(size)
            13 -> arrayOfNulls<FlagParcel>(size)
            else -> arrayOfNulls<ParcelableState>(size)
        }
    }
}
