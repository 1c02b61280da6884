// Stand-in for a library view's saved state that keeps one flag, as a byte, after the base state.
package app.flag

import android.os.Parcel
import android.view.AbsSavedState

class FlagParcel(source: Parcel) : AbsSavedState(source) {
    var flag = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (flag) 1 else 0)
    }
}
