package icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorConstants

// A filled red heart marks a favourite; the outline stays white so both read over any wallpaper.
private val likedColor = Color(0xFFE53935)

/** The app's spinner (app.components.loadingIndicator). */
@Composable
fun loadingIndicator(modifier: Modifier = Modifier) = app.components.loadingIndicator(modifier)

/** The app's spinner (app.components.loadingIndicator). */
@Composable
fun loadingIcon(modifier: Modifier = Modifier) = loadingIndicator(modifier)

/** White back arrow. */
@Composable
fun backIcon(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
    }
}

/** Opens the full-image preview; the core icon set has no eye, so it shows a magnifier. */
@Composable
fun eyeIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Search, contentDescription = "Preview", tint = Color.White)
    }
}

/** White share icon on a round background; a null modifier means none. */
@Composable
fun shareIcon(modifier: Modifier? = null, background: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = (modifier ?: Modifier).background(background, CircleShape)) {
        Icon(Icons.Filled.Share, contentDescription = "Share", tint = Color.White)
    }
}

/**
 * Round flat button showing the drawable icon in its own colours. weightColor is the button's
 * content colour (its ripple).
 */
@Composable
fun customFloatingButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentDescription: String?,
    weightColor: Color,
    icon: Int,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = backgroundColor,
        contentColor = weightColor,
        elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        Image(painterResource(icon), contentDescription = contentDescription, modifier = Modifier.fillMaxSize())
    }
}

/**
 * Round heart button: contentColor is the checked state (filled red heart when true, white
 * outline when false); weightColor is the button's content colour (its ripple).
 */
@Composable
fun favoriteFloatingButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Boolean,
    weightColor: Color,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = backgroundColor,
        contentColor = weightColor,
        elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        Icon(
            if (contentColor) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (contentColor) "Remove from favourites" else "Add to favourites",
            tint = if (contentColor) likedColor else Color.White,
        )
    }
}

/** Grid form of the heart button: smaller, on the translucent favourite background. */
object IconsKt {
    @Composable
    fun favoriteFloatingButton(modifier: Modifier = Modifier, isChecked: Boolean, onCheckedChange: () -> Unit) {
        icons.favoriteFloatingButton(
            modifier = modifier.size(40.dp),
            backgroundColor = ColorConstants.favoriteButtonBackground,
            contentColor = isChecked,
            weightColor = Color.White,
            onClick = onCheckedChange,
        )
    }
}

/** Home menu button: a menu icon while state holds false, a close icon while it holds true. */
@Composable
fun floatingButton(state: MutableState<*>, onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        shape = CircleShape,
        containerColor = ColorConstants.selectedBackground,
        contentColor = Color.White,
    ) {
        if (state.value == true) {
            Icon(Icons.Filled.Close, contentDescription = "Close menu")
        } else {
            Icon(Icons.Filled.Menu, contentDescription = "Open menu")
        }
    }
}

/** Magnifier in the given tint. */
@Composable
fun searchIcon(modifier: Modifier = Modifier, tint: Color) {
    Icon(Icons.Filled.Search, contentDescription = "Search", modifier = modifier, tint = tint)
}

/** Heart outline in the given colour, for the empty favourites list. */
@Composable
fun emptyLikeIcon(modifier: Modifier = Modifier, color: Color) {
    Icon(Icons.Filled.FavoriteBorder, contentDescription = null, modifier = modifier, tint = color)
}
