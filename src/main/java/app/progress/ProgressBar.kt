/*
 * Shows a full-width white linear progress bar while the search view model reports loading.
 */
package app.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.feature.LoadingState
import app.feature.SearchViewModel
import app.viewmodel.collectState

/** A thin bar while the screen's search is running; nothing otherwise. */
@Composable
fun ProgressBar() {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, shared with
    // other callers in that scope.
    val state by collectState(hiltViewModel<SearchViewModel>())
    // Any state that is not a LoadingState counts as not loading.
    if ((state as? LoadingState)?.isLoading == true) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = Color.White)
    }
}
