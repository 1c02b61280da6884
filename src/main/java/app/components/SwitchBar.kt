package app.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorConstants

/**
 * Switch in the app's colours: a teal track when on, a grey one when off; a null modifier means
 * none. The modifier has no default: with one, this would compile to the JVM signature of the
 * overload below.
 */
@Composable
fun SwitchBar(modifier: Modifier?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier ?: Modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = ColorConstants.selectedBackground,
            uncheckedThumbColor = Color.LightGray,
            uncheckedTrackColor = Color.DarkGray,
            uncheckedBorderColor = Color.LightGray,
        ),
    )
}

/**
 * The form the settings row (ActionLambda2) calls: runs the switch above with the
 * caller's composer. Bit 0 of defaults means the modifier was left out.
 */
fun SwitchBar(
    modifier: Modifier?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = {
        SwitchBar(if ((defaults and 1) != 0) null else modifier, checked, onCheckedChange)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
