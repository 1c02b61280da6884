// Stand-in for fragment's package-private FragmentManagerState: active and added fragments, back stack,
// primary navigation fragment, saved back stacks and launched requests, written in that order.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

class e0_2 : Parcelable {
    var e: ArrayList<String>? = null
    var h: ArrayList<String>? = null
    var i: Array<b_2>? = null
    var j = 0
    var k: String? = null
    var l: ArrayList<String>? = ArrayList()
    var m: ArrayList<c_2>? = ArrayList()
    var n: ArrayList<Z>? = ArrayList()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(e)
        dest.writeStringList(h)
        dest.writeTypedArray(i, flags)
        dest.writeInt(j)
        dest.writeString(k)
        dest.writeStringList(l)
        dest.writeTypedList(m)
        dest.writeTypedList(n)
    }
}
