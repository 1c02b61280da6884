/*
 * Routes one callback argument to the wallpapers view model according to kind. Kinds 0 and 1 wrap
 * a WallpapersResponse in different events, and any other kind treats the argument as a permission
 * result map and may queue a permission.
 */
package app.home.screen2

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evmelin.wallpaper.walls.and.paper.core.utils.Permissions
import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlin.jvm.internal.Lambda

class HomeEventHandler(val viewModel: WallpapersViewModel, val kind: Int) :
    Lambda<Unit>(1),
    (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit =
            when (kind) {
                // The argument must be a WallpapersResponse; any other type throws
                // ClassCastException.
                0 -> {
                    val response = p1 as WallpapersResponse
                    val event = PostAction(response, PostType.TYPE_ZERO, null)
                    viewModel.onEvent(event)
                    Unit
                }

                1 -> {
                    val response = p1 as WallpapersResponse
                    val event = WallpapersResponseEvent(response)
                    viewModel.onEvent(event)
                    Unit
                }

                else -> {
                    val map = p1 as Map<String, Boolean>
                    // The result is true only if every value is true, and false for an empty map,
                    // so {a=true, b=false} gives false.
                    val all = if (map.values.isNotEmpty()) map.values.reduce { acc,
                                                                               boolean ->
                        acc and boolean } else false
                    if (all) {
                        println("Storage permission granted")
                    }
                    val rationalePermission = Permissions.permissionsToRequest.firstOrNull()
                            ?: ""
                    // On denial the first requested permission is appended to the queue unless it
                    // is already there, so repeated denials add no duplicates.
                    if (!all && !(viewModel.permissionQueue.items as SnapshotStateList<String>).contains(
                            rationalePermission)
                    ) {
                        (viewModel.permissionQueue.items as SnapshotStateList<String>).add(rationalePermission)
                    }
                    Unit
                }
            }
}
