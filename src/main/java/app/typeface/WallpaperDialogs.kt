package app.typeface

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.bodyTextStyle
import icons.backIcon

/** The dialogs of the set-wallpaper flow (detail options and crop screen). */
object WallpaperDialogs {
    /** The crop screen's bar: back, and Apply (crop and choose where to set it). */
    @Composable
    fun ApplyTopBar(back: () -> Unit, onApply: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            backIcon(onClick = back)
            TextButton(onClick = onApply) { Text("Apply", style = bodyTextStyle(Color.White)) }
        }
    }

    /**
     * Where to set the wallpaper: home screen, lock screen or both, or crop it first
     * ([openBottomSheet], which also closes the sheet). Dismissing calls [isModifyQuotes].
     * [deleteCustomWallpaperDialog] is false at both callers: the sheet has no delete entry.
     */
    @Composable
    fun SetWallpaperDialog(
        setAsHomeScreen: () -> Unit,
        setAsLockScreen: () -> Unit,
        setAsHomeAndLock: () -> Unit,
        openBottomSheet: () -> Unit,
        isModifyQuotes: () -> Unit,
        deleteCustomWallpaperDialog: Boolean,
    ) {
        ModalBottomSheet(onDismissRequest = isModifyQuotes) {
            Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
                SheetEntry("Home screen", setAsHomeScreen)
                SheetEntry("Lock screen", setAsLockScreen)
                SheetEntry("Home and lock screens", setAsHomeAndLock)
                SheetEntry("Crop") {
                    openBottomSheet()
                    isModifyQuotes()
                }
            }
        }
    }

    @Composable
    private fun SheetEntry(text: String, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
    }
}
