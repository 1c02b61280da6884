// Stand-in for fragment's package-private BackStackRecordState: one saved transaction's ops, fragments and name.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels only ops, fragment ids, name and index; fragment's own class also writes lifecycle
 * states, transition and breadcrumbs.
 */
class b_2(source: Parcel) : Parcelable {
    private val ops: IntArray? = source.createIntArray()
    private val fragmentWhos: ArrayList<String>? = source.createStringArrayList()
    private val name: String? = source.readString()
    private val index = source.readInt()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(ops)
        dest.writeStringList(fragmentWhos)
        dest.writeString(name)
        dest.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<b_2> {
        override fun createFromParcel(source: Parcel) = b_2(source)

        override fun newArray(size: Int) = arrayOfNulls<b_2>(size)
    }
}
