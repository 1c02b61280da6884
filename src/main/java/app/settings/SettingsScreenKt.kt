/*
 * Draws a settings menu as two composables: SettingsScreen pulls state from SettingsViewModel and
 * wraps its callbacks, then hands them to the stateless SettingsContent to render. Row taps go out
 * through the navigate callback with a SettingsDestination. Toggling the switch flows back through
 * uiState to viewModel.setDarkTheme. The view model's darkMode flow decides whether the last menu
 * row appears.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.categories.detail.ActionWrapper
import app.components.SettingsItem
import app.navigation.HomeActionLambda
import app.navigation.NavActionLambda
import app.navigation.SettingsDestination
import app.utils.viewModelState
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent

/**
 * Renders the menu from the values passed in and keeps only the switch's checked flag as its own
 * state, so all navigation and theme changes leave through the callback parameters.
 */
@Composable
fun SettingsContent(
    state: SettingsState,
    navigate: (SettingsDestination) -> Unit,
    uiState: (Boolean) -> Unit,
    onGoBack: () -> Unit,
    showExtraItem: Boolean
) {

    val isDarkTheme by AppState.isDarkTheme().collectAsState()
    // Seeded once from AppState.isDarkTheme on first composition; after that the value changes
    // only when the user flips the switch, not when the flow emits again.
    val isDarkMode = remember {
        mutableStateOf(
            isDarkTheme
        )
    }

    val colorScheme = MaterialTheme.colorScheme
    // The bottom inset comes from safeContent and the top inset from systemBars, so the top
    // padding is the R.dimen.dp30 resource plus the status bar height; a 24dp status bar adds 24dp
    // to that resource value.
    val bottomPadding = WindowInsets.safeContent.asPaddingValues().calculateBottomPadding()
    val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorScheme.primary)
            .padding(
                top = dimensionResource(id = R.dimen.dp30) + topPadding,
                bottom = bottomPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ActionWrapper(
                title = R.string.settings,
                onGoBack = { onGoBack() }
            )

            // This panel rounds only its top corners at 15dp, so the secondary colour reads as a
            // sheet rising under the header.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                    .background(color = colorScheme.secondary),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here: the first padding leaves a 15dp by 10dp margin,
                // clip and background then paint the rounded card inside that margin, and the
                // second padding insets the rows from the card edge.
                Column(
                    modifier =
                        Modifier
                            .padding(horizontal = 15.dp, vertical = 10.dp)
                            .clip(shape = RoundedCornerShape(15.dp))
                            .background(color = colorScheme.primary)
                            .padding(horizontal = 5.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    SettingsItem(
                        title = R.string.pro_menu,
                        drawable = R.drawable.ic_pro,
                        onClick = { navigate(SettingsDestination.Purchase) }
                    )
                    HorizontalDivider(color = Color.White, thickness = 0.1.dp)
                    // The trailing Switch first updates the local flag so the thumb moves at once,
                    // then reports the new value through uiState. A tap on the row itself
                    // navigates to Share instead, and showArrow is off because the switch takes
                    // the trailing slot.
                    SettingsItem(
                        title = R.string.share,
                        drawable = R.drawable.ic_share,
                        trailingContent = {
                            Switch(
                                checked = isDarkMode.value,
                                onCheckedChange = {
                                    isDarkMode.value = it
                                    uiState(it)
                                }
                            )
                        },
                        onClick = { navigate(SettingsDestination.Share) },
                        showArrow = false
                    )

                    HorizontalDivider(color = Color.White, thickness = 0.1.dp)
                    SettingsItem(
                        title = R.string.privacy_policy,
                        drawable = R.drawable.ic_privacy,
                        onClick = { navigate(SettingsDestination.PrivacyPolicy) }
                    )
                    HorizontalDivider(color = Color.White, thickness = 0.1.dp)
                    SettingsItem(
                        title = R.string.support,
                        drawable = R.drawable.ic_about,
                        onClick = { navigate(SettingsDestination.About) }
                    )

                    // When showExtraItem is false, both this row and its divider are left out, so
                    // no trailing divider is drawn under the support row.
                    if (showExtraItem) {
                        HorizontalDivider(color = Color.White, thickness = 0.1.dp)
                        SettingsItem(
                            title = R.string.app_name,
                            drawable = R.drawable.ic_pro,
                            onClick = { navigate(SettingsDestination.Home) }
                        )
                    }
                }
            }

        }
    }
}

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    navigate: HomeActionLambda,
    onNav: NavActionLambda
) {
    // The state delegate follows the view model's state, while darkMode is read separately and
    // later passed as showExtraItem.
    val state by viewModelState(viewModel)
    val darkMode by viewModel.darkMode.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) {}

    // Keyed on navigate and onNav so the wrapper lambdas are rebuilt only when those callbacks
    // change. The uiState lambda on the next line has no remember and is created again on every
    // recomposition.
    val onNavigate = remember(navigate) { { destination: SettingsDestination -> navigate(destination) } }
    val uiState: (Boolean) -> Unit = { viewModel.setDarkTheme(it) }
    val onGoBack = remember(onNav) { { onNav() } }

    SettingsContent(
        state = state,
        navigate = onNavigate,
        uiState = uiState,
        onGoBack = onGoBack,
        showExtraItem = darkMode
    )
}
