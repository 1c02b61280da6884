// Stand-in for a library view's saved state that keeps an index after the base state.
package app.saved

import android.os.Parcel
import android.view.AbsSavedState

class IndexedParcelable(source: Parcel) : AbsSavedState(source) {
    var index = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(index)
    }
}
