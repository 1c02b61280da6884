package com.evmelin.wallpaper.walls.and.paper.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** App-wide UI state: the screens recompose from these flows and change them through the updaters. */
object AppState {
    private val _gridColumns = MutableStateFlow(TableType.TYPE_THREE)
    val gridColumns: StateFlow<TableType> = _gridColumns.asStateFlow()

    private val _tabType = MutableStateFlow(TabType.HOME)
    val tabType: StateFlow<TabType> = _tabType.asStateFlow()

    private val _tabName = MutableStateFlow(TabType.HOME.title)
    val tabName: StateFlow<String> = _tabName.asStateFlow()

    private val _page = MutableStateFlow(0)
    val page: StateFlow<Int> = _page.asStateFlow()

    private val _showRatingDialog = MutableStateFlow(false)
    val showRatingDialog: StateFlow<Boolean> = _showRatingDialog.asStateFlow()

    private val _showTimerDialog = MutableStateFlow(false)
    val showTimerDialog: StateFlow<Boolean> = _showTimerDialog.asStateFlow()

    private val _showExitDialog = MutableStateFlow(false)
    val showExitDialog: StateFlow<Boolean> = _showExitDialog.asStateFlow()

    private val _showSettingWallpaperDialog = MutableStateFlow(false)
    val showSettingWallpaperDialog: StateFlow<Boolean> = _showSettingWallpaperDialog.asStateFlow()

    private val _favWallpaperCount = MutableStateFlow(0)
    val favWallpaperCount: StateFlow<Int> = _favWallpaperCount.asStateFlow()

    private val darkTheme = MutableStateFlow(false)

    fun isDarkTheme(): StateFlow<Boolean> = darkTheme.asStateFlow()

    fun updateTheme(dark: Boolean) {
        darkTheme.value = dark
    }

    /** The selected tab; its title becomes the home screen's title. */
    fun updateTabType(tabType: TabType) {
        _tabType.value = tabType
        _tabName.value = tabType.title
    }

    fun updatePage(page: Int) {
        _page.value = page
    }

    fun toggleRatingDialog(show: Boolean) {
        _showRatingDialog.value = show
    }

    fun toggleTimerDialog(show: Boolean) {
        _showTimerDialog.value = show
    }

    fun toggleExitDialog(show: Boolean) {
        _showExitDialog.value = show
    }

    fun toggleSettingWallpaperDialog(show: Boolean) {
        _showSettingWallpaperDialog.value = show
    }

    fun updateFavWallpaperCount(count: Int) {
        _favWallpaperCount.value = count
    }
}
