/*
 * Wraps a single composable that fills its space with the colour scheme's primary colour and draws
 * nothing else.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object StaticContentKt {
    /** A blank screen in the theme's background colour. */
    @Composable
    fun StaticContent() {
        // fillMaxSize comes before background, so the colour covers the whole area.
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary))
    }
}
