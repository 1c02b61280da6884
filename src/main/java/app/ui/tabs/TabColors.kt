package app.ui.tabs

import androidx.compose.ui.graphics.Color
import app.theme.ColorConstants

/** Background of the selected tab: the app's selection colour, under white titles. */
val selectedTabColor: Color = ColorConstants.selectedBackground
