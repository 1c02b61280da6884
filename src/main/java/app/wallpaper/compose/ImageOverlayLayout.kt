/*
 * Draws one wallpaper tile inside a ConstraintLayout: a rounded image that reports clicks, with a
 * favourite toggle button layered above it. Both children are placed by constraint sets from
 * LayoutIds. The button's checked state is read from the shared selection map keyed by wallpaper
 * id, so a change written there by ToggleSelectionAction recomposes the button.
 */
package app.wallpaper.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope

import home.categories.ui.GridItemAction
import icons.IconsKt

import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

@Composable
fun ConstraintLayoutScope.ImageOverlayLayout(
    response: WallpapersResponse,
    onClick: (Int, WallpapersResponse) -> Unit,
    index: Int,
    selection: SnapshotStateMap<String, Boolean>,
    wallpapers: List<WallpapersResponse>,
    onToggle: (WallpapersResponse) -> Unit,
) {
    // One reference ties the image and the other ties the button box to its constraint set.
    val (composed, content) = createRefs()
    ImageUtils.GlideImageView(
        url = response.image,
        description = "Image",
        modifier = Modifier.fillMaxSize()
            .constrainAs(composed, LayoutIds.imageConstraints)
            .background(Color.Transparent)
            .clickable(
                onClick = GridItemAction(onClick, index, response, 1),
            ),
        cornerRadius = 20,
    )
    // zIndex 2 draws the button box above the image, which keeps the default zIndex.
    Box(
        modifier = Modifier.zIndex(2f).constrainAs(
            content,
            LayoutIds.favoriteConstraints,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The id is taken from wallpapers[index], the same lookup ToggleSelectionAction makes, so
        // the shown state and the toggled entry share one key.
        val id = wallpapers[index].id
        // An id that is absent from the map shows as unchecked.
        IconsKt.favoriteFloatingButton(
            modifier = Modifier.zIndex(2f).align(Alignment.BottomEnd).padding(10.dp),
            isChecked = selection[id] ?: false,
            onCheckedChange = ToggleSelectionAction(
                wallpapers = wallpapers,
                index = index,
                selection = selection,
                onToggle = onToggle,
            ),
        )
    }
}
