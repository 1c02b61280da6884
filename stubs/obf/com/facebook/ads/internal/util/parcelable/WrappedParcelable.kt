// Stand-in for the ads SDK's WrappedParcelable: carries the bytes of a wrapped parcelable.
package com.facebook.ads.internal.util.parcelable

import android.os.Parcel
import android.os.Parcelable

class WrappedParcelable(source: Parcel) : Parcelable {
    private val bytes: ByteArray? = source.createByteArray()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(bytes)
    }
}
