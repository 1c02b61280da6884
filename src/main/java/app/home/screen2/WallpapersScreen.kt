/*
 * Builds the wallpapers screen: WallpapersScreen collects view model and shared state, hands the
 * shared wallpapers to the view model once, and requests the first permission in
 * Permissions.permissionsToRequest, showing dialogs for it. It then renders WallpapersContent with
 * lambdas that forward each action and its WallpapersEvent to the view model. WallpapersContent
 * shows ViewModelEventHandler when the viewer's detail flag is set, and otherwise the current
 * page's image behind the view model's composed content.
 */
package app.home.screen2

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.core.mvi.collectSideEffect
import app.core.mvi.collectState
import app.navigation.NavActionLambda
import app.navigation.ScreenContentLambda
import app.permissions.PermissionDialog
import app.permissions.providers.WallpaperPermissionTextProvider
import app.shared.SharedViewModel
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import com.evmelin.wallpaper.walls.and.paper.core.utils.Permissions
import com.evmelin.wallpaper.walls.and.paper.core.utils.findActivity
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse

@Composable
internal fun WallpapersContent(
    state: WallpapersState,
    selectedIndex: Int,
    isLoading: Boolean,
    navigate: () -> Unit,
    onGoBack: () -> Unit,
    onSelect: (WallpapersResponse, Int) -> Unit,
    onLoadMore: () -> Unit,
    onNavigateBack: () -> Unit,
    onRetry: () -> Unit,
    content: @Composable (Modifier) -> Unit,
    screenContent: ScreenContentLambda,
) {
    // The route entry's viewer state: the page shown (the blurred background), the wallpaper
    // opened in the detail and whether the detail shows. Both wallpapers start empty.
    val wallpapers = LocalViewerState.current.current
    val selectedWallpaper = LocalViewerState.current.selected
    // showLoading holds showDetail, not a loading flag.
    val showLoading = LocalViewerState.current.showDetail

        // While this is true, the background and content are not composed at all, and the handler
        // gets the selected and showDetail holders rather than their values.
        if (showLoading.value) {
            AnimatedVisibility (true) {
                ViewModelEventHandler(
                    onLoadMore,
                    onRetry,
                    navigate,
                    screenContent,
                    selectedWallpaper,
                    showLoading,
                )
            }

        } else {
            // Background comes before padding, so black fills the whole screen while the children
            // end above the bottom safe-content inset, for example 48dp above the edge when that
            // inset is 48dp.
            val modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(
                    bottom = WindowInsets.safeContent.asPaddingValues()
                        .calculateBottomPadding()
                )

            Box(modifier) {
                // The blur modifier is only applied on Android 12L and newer
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    // SDK 32 and up (greater than S, which is 31) draw the current page's imageUrl
                    // blurred by 20dp under the content.
                    ImageUtils.GlideImageViewTwo(
                        model = wallpapers.value.imageUrl,
                        contentDescription = "Blurred Background",
                        modifier = Modifier
                            .fillMaxSize() // Fill the entire background
                            .blur(20.dp)
                            .background(Color.Transparent), // Transparent for content
                        placeholder = 0
                    )

                } else {
                    // SDK 31 and lower draw the same image without blur.
                    ImageUtils.GlideImageViewThree(
                        model = wallpapers.value.imageUrl,
                        contentDescription = "Blurred Background",
                        modifier = Modifier
                            .fillMaxSize() // Fill the entire background
                            .background(Color.Transparent), // Transparent for content
                        placeholder = 0
                    )
                }


                // It is composed after the image, so it draws on top, and content gets a bare
                // Modifier, which WallpapersScreen passes on to viewModel.Compose.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    content(Modifier)
                }
            }

        }
}

@Composable
fun WallpapersScreen(
    sharedViewModel: SharedViewModel,
    viewModel: WallpapersViewModel,
    navigate: NavActionLambda,
    navigateBack: NavActionLambda,
    content: ScreenContentLambda,
) {
    // Each collected value recomposes the screen when its flow emits and feeds WallpapersContent
    // below.
    val uiState = viewModel.collectState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLoading = viewModel.isLoading.collectAsState()
    val selectedIndex = viewModel.selectedIndex.collectAsState()
    val response = sharedViewModel.wallpapers.collectAsState()

    // Runs once on entering composition and passes the shared wallpapers as they are at that
    // moment, so later emissions are not forwarded here.
    LaunchedEffect (Unit) {
        viewModel.setWallpapers(response.value)
    }
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) { }

    val context = LocalContext.current
    // A null result from findActivity makes !! throw, and the Activity is needed for the rationale
    // check below.
    val activity = context.findActivity()!!

    // Every launch result, including relaunches from the dialog, goes to onPermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.onPermissionResult(isGranted)
    }

    // Each side effect is handled with this context and navigateBack.
    viewModel.collectSideEffect { sideEffect ->
        sideEffect.handle(context, navigateBack)
    }

    // Only the first requested permission is checked, first() throws on an empty list, and nothing
    // is launched if the permission is already granted.
    LaunchedEffect (Unit) {
        val permission = Permissions.permissionsToRequest.first()
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(permission)
        }
    }

    // Walks the queue from last to first, so the first entry is composed last; only entries equal
    // to the first requested permission get a dialog, one for each occurrence.
    for (permission in viewModel.permissionDialogs.queue.reversed()) {
        if (permission == Permissions.permissionsToRequest.first()) {
            // The flag is true when shouldShowRequestPermissionRationale returns false, and the
            // lambdas in order dismiss, dismiss and then request again, and open app settings.
            PermissionDialog(
                WallpaperPermissionTextProvider(),
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission),
                viewModel::dismissDialog,
                {
                    viewModel.dismissDialog()
                    permissionLauncher.launch(permission)
                },
                { viewModel.openAppSettings(context) },
            )
        }
    }

    // Each action lambda forwards to a view model method with its WallpapersEvent, and onSelect
    // also passes the wallpaper, its position and the context.
    WallpapersContent(
        state = uiState.value,
        selectedIndex = selectedIndex.value,
        isLoading = isLoading.value,
        navigate = { navigate.invoke() },
        onGoBack = { navigateBack.invoke() },
        onSelect = { wallpapers, position ->
            viewModel.ActionLambda(
                viewModel,
                WallpapersEvent.OnWallpaperSelected,
                wallpapers,
                position,
                context
            )

        },
        onLoadMore = {
            viewModel.LoadMore(
                viewModel,
                WallpapersEvent.LoadMore
            )
        },
        onNavigateBack = {
            viewModel.NavigateBack(
                viewModel,
                WallpapersEvent.NavigateBack
            )
        },
        onRetry = {
            viewModel.Retry(
                viewModel,
                WallpapersEvent.Retry
            )
        },
        content = { modifier ->
            viewModel.Compose(
                viewModel,
                modifier
            )
        },
        screenContent = content
    )
}
