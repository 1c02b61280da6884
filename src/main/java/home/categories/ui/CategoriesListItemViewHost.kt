/*
 * Shows the categories in a pull-to-refresh container that fills the screen, inset by padding and
 * the navigation bar. The composable owns the pull state and a coroutine scope and hands them to
 * RefreshLauncher, so a pull first animates the indicator and then calls onRefresh. Whether the
 * spinner shows depends only on the caller's isRefreshing.
 */
package home.categories.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories

/**
* Pull-to-refresh list of categories.
*/
@Composable
fun CategoriesListItemView(
 lazyListState: LazyListState,
 category: List<Categories>,
 isRefreshing: Boolean,
 onClick: (Categories) -> Unit,
 onRefresh: () -> Unit
) {
 // The same state goes to the box and to the refresh callback, so the animation moves the
 // indicator the user sees.
 val pullState = rememberPullToRefreshState()
 // The scope is tied to this composition, so an animation it has launched is cancelled when the
 // view leaves.
 val scope = rememberCoroutineScope()

 PullToRefreshBox(
  isRefreshing = isRefreshing,
  onRefresh = RefreshLauncher(scope, pullState, onRefresh),
  modifier = Modifier
   .fillMaxSize()
   .padding(10.dp)
   .navigationBarsPadding(),
  state = pullState,
  content = CategoriesListContent(lazyListState, category, onClick)
 )
}
