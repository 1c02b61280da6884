package app.settings

import androidx.compose.runtime.Composable
import app.navigation.SettingsDestination

/**
 * The form SettingsScreen calls: its navigation and back lambdas wrap HomeActionLambda and
 * NavActionLambda, which return a value; the rows ignore it.
 */
@Composable
fun SettingsContent(
    state: SettingsState,
    navigate: (SettingsDestination) -> Any,
    uiState: (Boolean) -> Unit,
    onGoBack: () -> Any,
    showExtraItem: Boolean,
) {
    val onNavigate: (SettingsDestination) -> Unit = { navigate(it) }
    val onBack: () -> Unit = { onGoBack() }
    SettingsContent(state, onNavigate, uiState, onBack, showExtraItem)
}
