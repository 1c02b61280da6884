package feature.home.random

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.loadingIndicator

/** The app's spinner (app.components.loadingIndicator). */
@Composable
fun LoadingView(modifier: Modifier = Modifier) = loadingIndicator(modifier)
