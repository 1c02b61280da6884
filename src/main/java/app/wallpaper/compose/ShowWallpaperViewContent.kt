/*
 * Draws a full-screen preview: the wallpaper image, then the black drawable stretched over it,
 * then a back icon that calls onClick. The Box draws its children in order, so each later child
 * sits on top of the earlier ones. The back icon stays visible above the overlay only because it
 * comes last.
 */
package app.wallpaper.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import icons.backIcon

@Composable
fun ShowWallpaperViewContent(wallpaper: WallpapersResponse, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ImageUtils.GlideImageViewTwo(wallpaper.c, "Image", modifier = Modifier.fillMaxSize())
        // This overlay fills the whole Box above the image, so how much of the image shows through
        // depends entirely on the black drawable's own transparency.
        Image(
            painter = painterResource(R.drawable.black),
            contentDescription = null,
            modifier =Modifier.fillMaxSize()
        )
        // Only start padding is applied here. Vertically, the icon sits at the top because the Box
        // aligns its children to TopStart.
        backIcon(modifier = Modifier
            .padding(start =dimensionResource(id = R.dimen._20sdp)),
            onClick = onClick)
    }
}
