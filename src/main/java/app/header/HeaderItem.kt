package app.header

import androidx.compose.ui.graphics.vector.ImageVector

/** An action icon in the home header. */
data class HeaderItem(val icon: ImageVector, val onClick: () -> Unit)
