package app.typeface

import androidx.compose.runtime.Composable

/** The detail's options: set on home, lock or both, or crop first; dismiss closes them. */
@Composable
fun CompatUtils.WallpaperOptionsDialog(
    home: () -> Unit,
    lock: () -> Unit,
    both: () -> Unit,
    crop: () -> Unit,
    dismiss: () -> Unit,
) = WallpaperDialogs.SetWallpaperDialog(
    home, lock, both,
    openBottomSheet = crop, isModifyQuotes = dismiss, deleteCustomWallpaperDialog = false,
)
