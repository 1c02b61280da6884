package app.home.screen2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.mvi.MviViewModel
import app.data.WallpaperApi
import com.evmelin.wallpaper.walls.and.paper.core.utils.Permissions
import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.core.utils.Utils
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import connectivity.ConnectivityManagerService
import dagger.hilt.android.lifecycle.HiltViewModel
import data.FavoritesDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The viewer (`wallpapers?data={data}`): the list it was opened with, paged on from the same
 * source, favourites, shares and the storage-permission queue.
 */
@HiltViewModel
class WallpapersViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val favoritesDao: FavoritesDao,
    val getWallpapersUseCase: GetWallpapersUseCase,
    val loadMoreUseCase: LoadMoreUseCase,
    val getFavoritesUseCase: GetFavoritesUseCase,
    val addFavoriteUseCase: AddFavoriteUseCase,
    val updateFavoritesUseCase: UpdateFavoritesUseCase,
    private val api: WallpaperApi,
    connectivityManagerService: ConnectivityManagerService,
) : MviViewModel<WallpapersState, WallpapersEffect>(WallpapersState.Loading(), connectivityManagerService) {
    val uiState get() = state
    val isLoading = MutableStateFlow(false)
    val selectedIndex = MutableStateFlow(0)
    val tabType = MutableStateFlow(TabType.HOME)
    val title = MutableStateFlow("")
    val count = MutableStateFlow(0)
    val enabled = MutableStateFlow(true)
    val favoritesLoaded = MutableStateFlow(false)

    // The next page to ask for.
    var backgroundFlag = 0
    val favoritesPage = 0
    val favoritesPageSize = 100

    val wallpapersList = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val wallpapers get() = wallpapersList
    val favoritesList = MutableStateFlow<List<WallpapersResponse>>(emptyList())
    val favorites get() = favoritesList

    val permissionQueue = PermissionQueue()
    val permissionDialogs get() = permissionQueue

    // The route's argument, decoded once: index, tab, category and its next page.
    private val navModel: HomeNavModel by lazy {
        savedStateHandle.get<String>("data")?.let { getMoshi().adapter(HomeNavModel::class.java).fromJson(it) }
            ?: HomeNavModel()
    }

    init {
        viewModelScope.launch { LoadHomeNavCoroutine(this@WallpapersViewModel).run() }
    }

    /**
     * Shows [list] (the shared list of the grid that was tapped) from the tapped item on, its hearts
     * read from the stored favourites first: the grids' lists don't carry them.
     */
    fun setWallpapers(list: List<WallpapersResponse>) {
        wallpapersList.value = list
        selectedIndex.value = navModel.index
        viewModelScope.launch {
            list.forEach { it.isFavorite = favoritesDao.isFavorite(it.id) }
            uiState.value = ShowData(list, initialPage = navModel.index)
        }
    }

    fun onEvent(event: WallpapersEvent) {
        when (event) {
            // Search results and favourites have no next page; one page loads at a time.
            WallpapersEvent.LoadMore -> if (enabled.value && tabType.value != TabType.FAVORITE && !isLoading.value) {
                isLoading.value = true
                viewModelScope.launch { LoadMoreCoroutine(this@WallpapersViewModel, pageParams()).run() }
            }
            WallpapersEvent.Retry -> viewModelScope.launch { LoadPageCoroutine(this@WallpapersViewModel, pageParams()).run() }
            WallpapersEvent.NavigateBack -> effects.tryEmit(WallpapersEffect.Back)
            is PostAction -> viewModelScope.launch {
                // Only the server's counters follow; a failed report changes nothing here.
                runCatching { api.action(mapOf("id" to event.wallpaper.id, "type" to event.type.name)) }
            }
            is WallpapersResponseEvent -> {
                val wallpaper = event.wallpaper
                // In place, so the items shown (the pager's and the detail's) carry the new heart.
                val shown = (uiState.value as? ShowData)?.list.orEmpty()
                (wallpapersList.value + shown).filter { it.id == wallpaper.id }.forEach { it.isFavorite = wallpaper.isFavorite }
                viewModelScope.launch {
                    AddFavoriteCoroutine(
                        this@WallpapersViewModel, wallpaper,
                        mapOf("id" to wallpaper.id, "favorite" to wallpaper.isFavorite),
                    ).run()
                }
            }
            else -> {}
        }
    }

    /** The share action of the pager. */
    fun onAction(post: PostAction) = onEvent(post)

    /** The pager settled on [item]: remember its index and fetch the next page near the end. */
    fun onPageShown(item: WallpapersResponse) {
        val list = wallpapersList.value
        val index = list.indexOfFirst { it.id == item.id }
        if (index < 0) return
        selectedIndex.value = index
        if (index >= list.size - 3) onEvent(WallpapersEvent.LoadMore)
    }

    // The same source as the list the viewer came from: popular, a category, or random. A
    // category model carries its next page in currentCategory (its page is 0).
    private fun pageParams(): Map<String, Any> = when (tabType.value) {
        TabType.POPULAR -> mapOf("appId" to "YOUR_APP_ID", "type" to "popular", "page" to backgroundFlag)
        TabType.CATEGORIES -> mapOf(
            "appId" to "YOUR_APP_ID",
            "cat" to navModel.categories.firstOrNull()?.name.orEmpty(),
            "page" to navModel.currentCategory + backgroundFlag,
        )
        else -> mapOf("appId" to "YOUR_APP_ID", "page" to backgroundFlag)
    }

    /** A denied storage permission is queued once, which shows its rationale dialog. */
    fun onPermissionResult(granted: Boolean) {
        val permission = Permissions.permissionsToRequest.first()
        if (!granted && permission !in permissionQueue.items) {
            permissionQueue.items.add(permission)
        }
    }

    fun dismissDialog() {
        permissionQueue.items.removeFirstOrNull()
    }

    fun openAppSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}

/** Permissions whose rationale dialog is to be shown, oldest first. */
class PermissionQueue {
    val items: SnapshotStateList<String> = mutableStateListOf()
    val queue get() = items
}

// WallpapersScreen calls these in their compiled static form: the receiver is passed again as `vm`.

/** Shares [wallpaper] (the header's share icon gives position -1) and reports the share. */
fun WallpapersViewModel.ActionLambda(
    vm: WallpapersViewModel,
    event: WallpapersEvent,
    wallpaper: WallpapersResponse,
    position: Int,
    context: Context,
) {
    if (position >= 0) vm.selectedIndex.value = position
    Utils.shareImage(context, wallpaper.imageUrl)
    vm.onEvent(PostAction(wallpaper, PostType.TYPE_ZERO, null))
}

fun WallpapersViewModel.LoadMore(vm: WallpapersViewModel, event: WallpapersEvent) = vm.onEvent(event)

fun WallpapersViewModel.NavigateBack(vm: WallpapersViewModel, event: WallpapersEvent) = vm.onEvent(event)

fun WallpapersViewModel.Retry(vm: WallpapersViewModel, event: WallpapersEvent) = vm.onEvent(event)
