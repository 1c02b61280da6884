package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours that stay the same in the light and the dark scheme. */
object ColorConstants {
    // The chosen timer chip; deep teal keeps white text readable and stands apart from the
    // scheme's secondary, which the other chips use.
    val selectedBackground = Color(0xFF00796B)

    // Translucent black behind the heart, so the button shows over light and dark wallpapers.
    val favoriteButtonBackground = Color(0x66000000)
}
