// Stand-in for fragment's package-private LaunchedFragmentInfo: the fragment that launched a request and its code.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

class Z : Parcelable {
    var e: String? = null
    var h = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(e)
        dest.writeInt(h)
    }

    companion object CREATOR : Parcelable.Creator<Z> {
        override fun createFromParcel(source: Parcel) = Z().apply {
            e = source.readString()
            h = source.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<Z>(size)
    }
}
