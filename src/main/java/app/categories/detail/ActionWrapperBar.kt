package app.categories.detail

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import topbar.TopBar

/**
 * The settings screen's top bar: back arrow and title. The named arguments pick this over the class
 * of the same name, whose constructor has the same two parameter types (hence the modifier).
 */
@Composable
fun ActionWrapper(@StringRes title: Int, onGoBack: () -> Unit, modifier: Modifier = Modifier) {
    TopBar(title = stringResource(title), modifier = modifier, onBack = onGoBack)
}
