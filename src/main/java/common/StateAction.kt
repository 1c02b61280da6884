package common

import androidx.compose.runtime.MutableState
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/**
 * Kind 7 raises the refreshing flag and runs action: a no-argument action, or an item callback
 * called with an empty wallpaper.
 */
class StateAction(
    private val kind: Int,
    private val state: MutableState<Boolean>,
    private val action: Function<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> {
                state.value = true
                when (action) {
                    is Function0<*> -> action()
                    else -> (action as (WallpapersResponse) -> Unit).invoke(WallpapersResponse())
                }
            }
        }
    }
}
