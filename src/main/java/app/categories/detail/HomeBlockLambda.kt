package app.categories.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import loading.LoadingDefaults
import navigation.AppNavGraph
import viewmodel.HomeViewModel

/**
 * Fields are untyped and their meaning depends on kind. Kind 0 expects an item callback, a
 * CategorySuccess and a Categories. Other kinds expect a NavHostController, a MainActivity and a
 * Boolean State. Any other type throws ClassCastException.
 */
class HomeBlockLambda(
    val handler: Any,
    val uiState: Any,
    val category: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0x0 -> {
                // p1 may be any Number; it is truncated to Int.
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
                val composer = p1 as Composer
                val p2Bits = (p2 as Number).toInt()
                // Mask 0xb: the group is skipped only when no input changed and the composer
                // allows skipping.
                if ((p2Bits and 0xb) != 0x2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1359838684,
                            p2Bits,
                            -1,
                            "com.evmelin.wallpaper.walls.and.paper.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:75)",
                        )
                    }
                    val viewModel = (this.uiState as MainActivity).viewModelLazy.value as HomeViewModel
                    AppNavGraph(this.handler as NavHostController, viewModel, null, composer, 72)
                    // The extra indicator is composed only while this State holds true.
                    if ((this.category as State<*>).value as Boolean) {
                        com.bumptech.glide.d_2.d(
                            LoadingDefaults.spec,
                            "Loading Ad ;)",
                            composer,
                            0x36,
                        )
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
