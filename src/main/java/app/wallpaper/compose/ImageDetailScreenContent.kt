/*
 * Shows one wallpaper either as a full-screen preview or as a detail layout with the image behind
 * a top bar and a bottom row of action buttons. The caller owns every MutableState passed in and
 * this composable writes to them directly. The eye icon sets detailVisible to true, and the
 * preview's back callback sets it to false. The favorite button flips likedState, the download
 * button sets menuOpen, and busyState only controls how faded the apply button looks. Share and
 * apply hand the work to launch and applyWallpaper.
 */
package app.wallpaper.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.zIndex
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginHorizontal
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import icons.backIcon
import icons.customFloatingButton
import icons.eyeIcon
import icons.favoriteFloatingButton
import icons.shareIcon
import theme.ColorConstants

@Composable
fun ImageDetailScreenContent(
    wallpaper: WallpapersResponse,
    detailVisible: MutableState<Boolean>,
    onBack: () -> Unit,
    context: Context,
    likedState: MutableState<Boolean>,
    onAction: (WallpapersResponse) -> Unit,
    menuOpen: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    onShare: () -> Unit,
    onSelect: (WallpapersResponse) -> Unit
) {
    // Both views come from the same detailVisible flag, so a recomposition swaps between them
    // without any navigation, and the other branch leaves composition.
    if (detailVisible.value) {
        ShowWallpaperView(wallpaper) { detailVisible.value = false }
    } else {
        // The bottom inset comes from safeContent, which also covers the on-screen keyboard and
        // cutouts. The top inset comes from systemBars only. The Box and the top Row both use this
        // bottom value.
        val insets = WindowInsets.safeContent.asPaddingValues()
        val bottom = insets.calculateBottomPadding()
        val top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottom),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is the first child of the Box, so it is drawn underneath the Column that
            // comes after it.
            ImageUtils.GlideImageViewTwo(wallpaper.c, "Image", modifier = Modifier.fillMaxSize())

            // SpaceBetween puts the first Row at the top edge and the second Row at the bottom
            // edge, with the image showing in between.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The top padding is the status-bar inset plus the _10sdp dimension. For example,
                // a 24.dp inset becomes 24.dp plus whatever that resource resolves to on the
                // device.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(3f)
                        .padding(top = top + dimensionResource(R.dimen._10sdp), bottom = bottom),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    backIcon(
                        modifier = Modifier.align(Alignment.Bottom),
                        onClick = onBack
                    )
                    // The weighted Spacer fills the leftover width, which pushes the eye and share
                    // group to the trailing edge.
                    Spacer(Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        eyeIcon {
                            detailVisible.value = true
                        }
                        // The share tap calls launch with the context and wallpaper and an empty
                        // trailing lambda. It does not call the onShare parameter, which goes only
                        // to applyWallpaper.
                        shareIcon(
                            modifier = null,
                            background = Color.Transparent,
                            onClick = { launch(context, wallpaper) {} }
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(2f)
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // likedState is flipped before onAction runs, so anything that reads
                    // likedState inside onAction already sees the new value.
                    favoriteFloatingButton(
                        modifier = Modifier
                            .zIndex(2f)
                            .padding(5.dp)
                            .size(65.dp),
                        backgroundColor = ColorConstants.favoriteButtonBackground,
                        contentColor = likedState.value,
                        weightColor = MaterialTheme.colorScheme.primary,
                        onClick = { likedState.value = !likedState.value; onAction(wallpaper) }
                    )
                    MarginHorizontal(5)
                    // This button only sets menuOpen to true. Nothing in this composable ever sets
                    // it back to false.
                    customFloatingButton(
                        modifier = Modifier
                            .zIndex(2f)
                            .padding(bottom = 15.dp)
                            .size(75.dp),
                        backgroundColor = Color.Transparent,
                        contentDescription = null,
                        weightColor = Color.Transparent,
                        icon = R.drawable.straight_download,
                        onClick = { menuOpen.value = true }
                    )
                    MarginHorizontal(5)
                    // While busyState is true, the button is drawn at half opacity, but its click
                    // handler stays attached. busyState itself goes to applyWallpaper together
                    // with onShare and onSelect.
                    customFloatingButton(
                        modifier = Modifier
                            .zIndex(2f)
                            .alpha(if (busyState.value) 0.5f else 1f)
                            .padding(bottom = 5.dp)
                            .size(65.dp),
                        backgroundColor = Color.Transparent,
                        contentDescription = null,
                        weightColor = Color.Transparent,
                        icon = R.drawable.aplyy,
                        onClick = {
                            applyWallpaper(onShare, context, onSelect, wallpaper, busyState)
                        }
                    )
                }
            }
        }
    }
}
