// Stand-in for a library's parcelable named string map: a name, then the entry count and each key and value.
package app.data

import android.os.Parcel
import android.os.Parcelable

class StringMapData(val name: String, val extras: LinkedHashMap<String, String>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(extras.size)
        for ((key, value) in extras) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }
}
