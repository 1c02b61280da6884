/*
 * Serves as a favourite button's click handler: it updates the shared selection map first, then
 * sends the changed wallpaper to the caller.
 */
package app.wallpaper.compose

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

// Flips the favourite flag of the item at [index] and hands an updated copy to [onToggle].
class ToggleSelectionAction(
    private val wallpapers: List<WallpapersResponse>,
    private val index: Int,
    private val selection: SnapshotStateMap<String, Boolean>,
    private val onToggle: (WallpapersResponse) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val response = wallpapers[index]
        val id = response.id
        // A missing id counts as false, so the first tap on an item not yet in the map stores
        // true.
        val newValue = !(selection[id] ?: false)
        // Writing to the snapshot map makes every composable that read this id recompose with the
        // new value.
        selection[id] = newValue
        // A new WallpapersResponse is built field by field with only isFavorite replaced, and the
        // entry in wallpapers is not modified.
        onToggle(
            WallpapersResponse(
                id = response.id,
                title = response.title,
                image = response.image,
                hdVariant = response.hdVariant,
                thumbVariant = response.thumbVariant,
                categoryId = response.categoryId,
                locked = response.locked,
                downloads = response.downloads,
                views = response.views,
                favorites = response.favorites,
                accountId = response.accountId,
                keywords = response.keywords,
                isFavorite = newValue,
            )
        )
    }
}
