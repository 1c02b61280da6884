package app.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState

// Screens paint primary as their background and secondary as their cards, with white text on
// both, so each scheme keeps the two dark and apart.
private val LightColors = lightColorScheme(
    primary = Color(0xFF1F3A5F),
    onPrimary = Color.White,
    secondary = Color(0xFF2D4C74),
    onSecondary = Color.White,
    background = Color(0xFF1F3A5F),
    onBackground = Color.White,
    surface = Color(0xFF1F3A5F),
    onSurface = Color.White,
)

private val DarkColors = darkColorScheme(
    primary = Color(0xFF121212),
    onPrimary = Color.White,
    secondary = Color(0xFF2A2A2A),
    onSecondary = Color.White,
    background = Color(0xFF121212),
    onBackground = Color.White,
    surface = Color(0xFF121212),
    onSurface = Color.White,
)

/**
 * The app's Material theme. The dark scheme is used when the caller asks for it or when the
 * settings switch has set it in AppState, which takes effect at once. Dynamic colour needs
 * Android 12 (API 31) and is used only when asked for.
 */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val dark = darkTheme || AppState.isDarkTheme().collectAsState().value
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        dark -> DarkColors
        else -> LightColors
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
