package app.navigation2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun drawerItem(item: NavItem, onSelect: DrawerItemSelect) {
    val primary = MaterialTheme.colorScheme.primary
    // A tap anywhere on the full-width surface passes this item to onSelect. Zero elevations keep
    // the surface flat and in the plain primary color with no tonal tint.
    Surface(
        onClick = { onSelect(item) },
        color = primary, // Primary color for background
        tonalElevation = 0.dp, // Remove elevation for a flat appearance
        shadowElevation = 0.dp, // Remove shadow
        shape = RoundedCornerShape(20), // Corners rounded by 20 percent
        modifier = Modifier.fillMaxWidth(), // Fill available width
        content = { DrawerItemContent(item = item)() }
    )
}
