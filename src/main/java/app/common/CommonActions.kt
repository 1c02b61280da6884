package app.common

import android.content.Context
import app.typeface.TypefaceCompatBase

/** Actions the drawer and the home header share. */
object CommonActions {
    /** The timer dialog, or a toast asking for favourites first when there are none. */
    fun showFavoriteToastOrTimer(context: Context) = TypefaceCompatBase.openTimerDialog(context)
}
