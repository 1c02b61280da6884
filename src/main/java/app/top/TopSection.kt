/*
 * Lays out the home header as one row below the status bar. It holds a menu button wired to the
 * header state's handler, a title that takes all the leftover width, and two icon buttons from the
 * given header items, all tinted white.
 */
package app.top

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.HeaderState
import app.header.HeaderItem
import unnamed.titleTextStyle

/** The home header under the status bar: menu button, title, then two action icons. */
@Composable
fun TopSection(header: HeaderState, first: HeaderItem, second: HeaderItem) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = header.onMenuClick) {
            Icon(Icons.Filled.Menu, contentDescription = "Menu", tint = Color.White)
        }
        // Weight 1f lets the title fill the space between the menu button and the two icons, which
        // pushes them to the end. The explicit 20 sp overrides the style's size.
        Text(header.title, style = titleTextStyle(Color.White), fontSize = 20.sp, modifier = Modifier.weight(1f))
        for (item in listOf(first, second)) {
            IconButton(onClick = item.onClick) {
                Icon(item.icon, contentDescription = item.icon.name, tint = Color.White)
            }
        }
    }
}
