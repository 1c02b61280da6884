package com.evmelin.wallpaper.walls.and.paper

import android.app.Application
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.services.fcm.TokenRegistration
import dagger.hilt.android.HiltAndroidApp
import data.DataManager
import data.FavoriteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class WallpaperApplication : Hilt_WallpaperApplication() {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var tokenRegistration: TokenRegistration

    /** Lives as long as the process: keeps the app-wide state in step with the stored values. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // The saved theme and the favourites count feed AppState for every screen.
        scope.launch { dataManager.preferencesHolder.darkMode.collect { AppState.updateTheme(it) } }
        scope.launch { favoriteRepository.count().collect { AppState.updateFavWallpaperCount(it) } }
        // The device's push token is registered with the wallpapers server.
        tokenRegistration.start()
    }
}
