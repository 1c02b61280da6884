// Stand-in for landscapist-glide's default request options: Glide's defaults.
package image.glide

import androidx.compose.runtime.Composable
import com.bumptech.glide.request.RequestOptions

object RequestDefaults {
    val options: @Composable () -> RequestOptions = { RequestOptions() }
}
