// Stand-in for coil's bitmap helpers under their R8 name: u tells a hardware bitmap config.
package a

import android.graphics.Bitmap
import android.os.Build

object b_2 {
    fun u(config: Bitmap.Config) = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
