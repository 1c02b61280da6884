package app.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginHorizontal

class DrawerItemContent(
    private val item: NavItem // Menu item data
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // start is named and the rest are positional, giving start 7.dp, top 15.dp, end 10.dp and
        // bottom 15.dp.
        Row(
            modifier = Modifier.padding(start = 7.dp, 15.dp, 10.dp, 15.dp),
            horizontalArrangement = Arrangement.Start, // Align items to the start
            verticalAlignment = Alignment.CenterVertically // Center align vertically
        ) {
            // Icon and label are always drawn white regardless of theme, so they rely on the
            // primary-colored Surface behind them for contrast.
            Icon(
                painter = painterResource(id = item.iconRes), // Load icon from resources
                contentDescription = stringResource(item.contentDescriptionRes), // Accessibility description
                modifier = Modifier.size(24.dp), // Set icon size
                tint = Color.White // Set icon color to white
            )

            // Add horizontal spacing between icon and text
            MarginHorizontal(start = 30)

            // Label for the menu item
            Text(
                text = stringResource(item.labelRes), // Load text from resources
                color = Color.White, // Set text color to white
                fontWeight = FontWeight.Bold, // Apply bold font weight
                textAlign = TextAlign.Start, // Align text to the start
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
