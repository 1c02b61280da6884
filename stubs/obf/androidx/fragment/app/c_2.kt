// Stand-in for fragment's package-private BackStackState: a saved back stack's fragments and transactions.
package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable

class c_2(source: Parcel) : Parcelable {
    private val fragments: ArrayList<String>? = source.createStringArrayList()
    private val transactions: ArrayList<b_2>? = source.createTypedArrayList(b_2.CREATOR)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(fragments)
        dest.writeTypedList(transactions)
    }

    companion object CREATOR : Parcelable.Creator<c_2> {
        override fun createFromParcel(source: Parcel) = c_2(source)

        override fun newArray(size: Int) = arrayOfNulls<c_2>(size)
    }
}
