// Stand-in for fragment's package-private FragmentState: one saved fragment's class, id, tag and flags.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

class i0_2(source: Parcel) : Parcelable {
    private val className: String? = source.readString()
    private val who: String? = source.readString()
    private val tag: String? = source.readString()
    private val hidden = source.readInt() != 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(className)
        dest.writeString(who)
        dest.writeString(tag)
        dest.writeInt(if (hidden) 1 else 0)
    }
}
