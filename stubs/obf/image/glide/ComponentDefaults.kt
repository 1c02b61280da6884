// Stand-in for landscapist's default image component: no plugins.
package image.glide

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.components.ImagePluginComponent

object ComponentDefaults {
    val builder: @Composable ImagePluginComponent.() -> Unit = {}
}
