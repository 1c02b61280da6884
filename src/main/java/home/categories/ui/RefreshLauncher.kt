package home.categories.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a refresh callback that animates the indicator to its threshold before calling [onThresholdReached].
 */
internal fun RefreshLauncher(scope: CoroutineScope, pullState: PullToRefreshState, onThresholdReached: () -> Unit): () -> Unit = {
    scope.launch {
        // animateToThreshold suspends, so onThresholdReached runs only once the indicator has
        // reached its threshold.
        pullState.animateToThreshold()
        onThresholdReached()
    }
}
