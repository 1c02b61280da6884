package app.feature

import androidx.compose.runtime.MutableState
import app.select.SelectHandler
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

/** The viewer header's share icon: shares the wallpaper on the current page ([state]). */
fun ActionLambda(onSelect: SelectHandler, state: MutableState<*>): () -> Unit = {
    onSelect(state.value as WallpapersResponse, -1)
}
