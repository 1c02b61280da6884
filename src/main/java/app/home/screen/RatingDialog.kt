package app.home.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.navigation.HomeActionLambda
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState

/** Five stars to pick from; submitting hands the count to [onRate], which closes the dialog. */
@Composable
fun RatingDialog(onRate: HomeActionLambda) {
    var stars by remember { mutableIntStateOf(0) }
    AlertDialog(
        onDismissRequest = { AppState.toggleRatingDialog(false) },
        title = { Text("Rate us") },
        text = {
            Row {
                for (star in 1..5) {
                    IconButton(onClick = { stars = star }) {
                        Icon(
                            Icons.Filled.Star,
                            contentDescription = "$star stars",
                            tint = if (star <= stars) Color(0xFFFFC107) else Color.Gray,
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onRate(stars) }, enabled = stars > 0) { Text("Submit") }
        },
        dismissButton = {
            TextButton(onClick = { AppState.toggleRatingDialog(false) }) { Text("Later") }
        },
    )
}
