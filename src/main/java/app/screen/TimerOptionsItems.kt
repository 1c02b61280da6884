/*
 * Draws one timer option as a chip in a lazy grid. The option is looked up by grid index, and its
 * id is compared with selectedIndex to pick the background. A click builds the kind 0
 * SaveWallpaperAction, which acts only while enabledState is true: it sets selectedIndex to the
 * option's id, then passes the enabled flag, the option and colorState's value to
 * onOptionSelected.
 */
package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorConstants
import kotlin.jvm.internal.Lambda
import textStyle

/**
 * Grid item for one timer option: a rounded, clickable chip showing the option's label,
 * highlighted when it is the selected option.
 */
class TimerOptionsItems(
    private val options: List<TimerOption>,
    private val selectedIndex: MutableState<Int?>,
    private val enabledState: MutableState<Boolean>,
    private val onOptionSelected: app.navigation.HomeScreenLambda,
    private val colorState: MutableState<String>,
) : Lambda<Unit>(4), @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within options, or this throws IndexOutOfBoundsException.
        val item = options[index]
        val modifier = Modifier.padding(5.dp)
        val optionId = item.id
        val value = selectedIndex.value
        // If selectedIndex holds 3 and this item's id is 3, the chip uses selectedBackground; a
        // null selection or any other id gives the theme's secondary color.
        val backgroundColor = if (value == null || optionId != value) {
            androidx.compose.material3.MaterialTheme.colorScheme.secondary
        } else {
            ColorConstants.selectedBackground
        }
        val modifier1 = modifier.background(backgroundColor, RoundedCornerShape(8.dp))
        // The 5.dp padding comes before background and clickable, so that outer margin is neither
        // colored nor clickable.
        val modifier2 = modifier1.clickable(
            onClick = SaveWallpaperAction(enabledState, selectedIndex, item, onOptionSelected, colorState)
        )
        val modifier3 = modifier2.padding(horizontal = 18.dp, vertical = 12.dp)
        Box(
            modifier = modifier3,
            contentAlignment = Alignment.Center,
        ) {
            // While enabledState is false, the label's alpha drops to 0.6 and clicks change
            // nothing.
            Text(
                text = androidx.compose.ui.res.stringResource(item.labelRes),
                style = textStyle(12, Color.White.copy(alpha = if (enabledState.value) 1.0f else 0.6f)),
            )
        }
    }
}
