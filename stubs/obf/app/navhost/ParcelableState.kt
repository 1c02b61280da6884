// Stand-in for a library view's saved state that adds nothing to the base state.
package app.navhost

import android.os.Parcel
import android.view.AbsSavedState

class ParcelableState(source: Parcel) : AbsSavedState(source)
