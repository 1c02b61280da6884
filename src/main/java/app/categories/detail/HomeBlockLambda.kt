/*
 * Acts as either an item-click callback or a composable body, chosen by kind. The constructor
 * fields are typed Any and cast inside each branch. Kind 0 needs a four-argument handler, a
 * CategorySuccess state and a Categories. Any other kind needs a NavHostController, a MainActivity
 * and a Boolean State. A mismatch fails with ClassCastException.
 */
package app.categories.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.progress.ProgressDialog
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import loading.LoadingDefaults
import navigation.AppNavGraph

class HomeBlockLambda(
    val handler: Any,
    val uiState: Any,
    val category: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0x0 -> {
                // p1 arrives as a Number holding the item's position, and p2 as the clicked
                // wallpaper. The handler receives the whole loaded wallpaper list, that item, its
                // index and the category's id. For example, p1 = 3 passes index 3.
                val itemIndex = (p1 as Number).toInt()
                val item = p2 as WallpapersResponse
                (this.handler as (List<WallpapersResponse>, WallpapersResponse, Int, String?) -> Unit).invoke(
                    (this.uiState as CategorySuccess).wallpapers,
                    item,
                    itemIndex,
                    (this.category as Categories).id,
                )
                return Unit
            }
            else -> {
                (appContent as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
                // Here p1 is the Composer and p2 the change flags. The Unit return satisfies the
                // Any? result type.
                return Unit
            }
        }
    }

    // Kinds other than 0: the app's navigation graph, with the "Loading Ad" progress dialog over it
    // while the State in category holds true.
    private val appContent: @Composable () -> Unit = {
        val viewModel = (uiState as MainActivity).viewModelLazy.value
        AppNavGraph(handler as NavHostController, viewModel, null)
        if ((category as State<*>).value as Boolean) {
            ProgressDialog(LoadingDefaults.spec, "Loading Ad ;)")
        }
    }
}
