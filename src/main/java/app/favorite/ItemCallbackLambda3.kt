/*
 * Receives three arguments and routes them by action to a callback, a view model event, a
 * navigation model or a bitmap handler. Most actions expect a wallpaper list, the chosen item and
 * its index, in that order; action 4 instead takes the item, its index and an optional Bitmap.
 * Actions 1 and 2 wrap the values in the OnNavigate event of the popular or random package before
 * passing it to the view model's onEvent.
 */
package app.favorite

import app.navigation.HomeActionLambda
import app.navigation.WallpaperBitmapLambda

import home.popular.PopularViewModel

import feature.home.random.RandomViewModel

import android.graphics.Bitmap

import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

class ItemCallbackLambda3(
    val target: Any?,
    val action: Int,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (action) {
            0 -> {
                val items = first as List<WallpapersResponse>
                val item = second as WallpapersResponse
                val index = (third as Number).toInt()
                (target as (Any?, Any?, Any?) -> Any?).invoke(items, item, index)
            }
            1 -> {
                val items = first as List<WallpapersResponse>
                val item = second as WallpapersResponse
                val index = (third as Number).toInt()
                val event = app.popular.OnNavigate(items, item, index)
                (target as PopularViewModel).onEvent(event)
            }
            2 -> {
                val items = first as List<WallpapersResponse>
                val item = second as WallpapersResponse
                val index = (third as Number).toInt()
                val event = app.random.OnNavigate(items, item, index)
                (target as RandomViewModel).onEvent(event)
            }
            3 -> {
                val items = first as List<WallpapersResponse>
                val item = second as WallpapersResponse
                val index = (third as Number).toInt()
                // The model carries 0 first, the favorite tab type and isFavorite set to true.
                val model = HomeNavModel(
                    0,
                    items,
                    item,
                    index,
                    TabType.FAVORITE,
                    isFavorite = true,
                )
                (target as HomeActionLambda).invoke(model)
            }
            4 -> {
                val item = first as WallpapersResponse
                val index = (second as Number).toInt()
                // A null bitmap is passed through unchanged.
                val cached = third as Bitmap?
                (target as WallpaperBitmapLambda).invoke(item, index, cached)
            }
            else -> {
                val items = first as List<WallpapersResponse>
                val item = second as WallpapersResponse
                val index = (third as Number).toInt()
                // The shared tab type is set to favorite before target runs, so anything target
                // reads from AppState already shows the favorite tab; target also receives 0 and
                // the favorite tab directly.
                AppState.updateTabType(TabType.FAVORITE)
                (target as (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(0, items, item, index, TabType.FAVORITE)
            }
        }
        return Unit
    }
}
