package app.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.MarginVertical
import app.navigation.HomeActionLambda
import app.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope

class DrawerSheetContent(
    private val items: ArrayList<NavItem>, // List of menu items
    private val onItemClick: HomeActionLambda, // Callback when a menu item is clicked
    private val scope: CoroutineScope, // Coroutine scope for async tasks
    private val onHeaderClick: HomeActionLambda,
    private val selectedItem: MutableState<NavRoute>, // Mutable state to track selected item
    private val drawerState: DrawerState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, // Arranges children at the top
            horizontalAlignment = Alignment.Start // Aligns children at the start horizontally
        ) {
            // The theme check is read during composition, so the header picks the dark or light
            // drawable when composed. FillBounds stretches it to full width and 130.dp high
            // without keeping its aspect ratio, and the white background shows through any
            // transparent areas.
            Image(
                // Header drawable depends on the system dark theme
                painter = painterResource(id = if (isSystemInDarkTheme()) R.drawable.drawer_header_dark else R.drawable.drawer_header_light),
                contentDescription = "Main app icon", // Description for accessibility
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(130.dp)
                    .background(Color.White),
                contentScale = ContentScale.FillBounds
            )
            // This gap comes before the list's own 10.dp top content padding, so the two spacings
            // add up.
            MarginVertical(top = 10)
            // The list body is built by DrawerListContent, which is handed the same items,
            // callbacks, scope, selection state and drawer state this sheet received.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 8.dp),
                contentPadding = PaddingValues(top = 10.dp), // Padding inside the column
                horizontalAlignment = Alignment.CenterHorizontally, // Ensures items are centered horizontally
                content = DrawerListContent(
                    items = items,
                    onItemClick = onItemClick,
                    scope = scope,
                    onHeaderClick = onHeaderClick,
                    selectedNavItem = selectedItem,
                    drawerState = drawerState
                )
            )
        }
    }
}
