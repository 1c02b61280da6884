package grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.permissions.PermissionDialog
import liststate.WallpaperListState

/** The grid variant of the wrapper has the permission dialog's shape and shows it. */
object LazyGridContent {
    @Composable
    fun Content(
        listState: WallpaperListState,
        isDarkMode: Boolean,
        itemClickListener: () -> Unit,
        onEnablePlacePurchase: () -> Unit,
        onDisablePlacePurchase: () -> Unit,
        modifier: Modifier,
    ) = PermissionDialog(listState, isDarkMode, itemClickListener, onEnablePlacePurchase, onDisablePlacePurchase, modifier)
}
