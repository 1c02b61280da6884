/*
 * Category event carrying the HomeNavModel used when the view model navigates.
 */
package app.categories.detail

import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel

data class OnNavigate(val homeNavModel: HomeNavModel):CategoryEvent()
