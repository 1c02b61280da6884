/*
 * Shows a crop screen for one wallpaper. A launched effect loads the image into imageData, and
 * once it is there the bitmap is scaled, converted and shown in a CropImageView hosted by an
 * AndroidView. The top bar's apply action passes that view to applyCrop together with
 * showBottomSheet and bitmapState. The sheet then reports the value of bitmapState with a target
 * code through setWallpaperClicked. A progress dialog follows the app-wide setting flag.
 */
package app.wallpaper.compose

import android.graphics.Bitmap
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.progress.ProgressDialog
import app.typeface.WallpaperDialogs
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.ImageUtils
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.canhub.cropper.CropImageView

@Composable
fun CropImage(
    wallpapersResponse: WallpapersResponse,
    onBack: () -> Unit,
    setWallpaperClicked: (WallpapersResponse, Bitmap?, Int) -> Unit
) {
    // Controls whether the set-wallpaper sheet below is drawn; remember keeps it across
    // recompositions, and applyCrop receives it.
    var showBottomSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Collected from the app-wide flow, so the progress dialog at the end follows that flag rather
    // than any state held in this screen.
    val isSettingDone = AppState.showSettingWallpaperDialog.collectAsState()
    val context = LocalContext.current
    // imageData holds the loaded, uncropped bitmap, while bitmapState is the one handed to
    // setWallpaperClicked; both start null.
    val imageData = remember { mutableStateOf<Bitmap?>(null) }
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Set by the AndroidView once the cropper view exists
    var cropImageView: CropImageView? = null
    // Keyed on the image URL, so loading starts once on entry and again only if the URL changes,
    // not on every recomposition; loadCropBitmap is given imageData to fill.
    LaunchedEffect(key1 = wallpapersResponse.imageUrl) {
        loadCropBitmap(scope, context, wallpapersResponse, imageData)
    }
    // Top padding comes from a dimension resource and bottom padding from the safe content insets,
    // so the cropper stays above the bottom safe-content area.
    Box(
        Modifier
            .fillMaxSize()
            .padding(
                top = dimensionResource(id = R.dimen.padding_extra_large),
                bottom = WindowInsets.safeContent.asPaddingValues().calculateBottomPadding()
            )
            .background(color = MaterialTheme.colorScheme.primary), contentAlignment = Alignment.TopStart
    ) {
        // System back does the same as the top bar's back action.
        BackHandler { onBack() }
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Apply passes whatever view the last update stored; before the image has loaded no
            // AndroidView exists, so cropImageView is still null at that point.
            WallpaperDialogs.ApplyTopBar(
                back = { onBack() },
                onApply = {
                    applyCrop(cropImageView, scope, showBottomSheet, bitmapState)
                }
            )
            // The cropper is composed only once imageData holds a bitmap, so while loading, or if
            // nothing is loaded, just the top bar shows.
            imageData.value?.let { it1 ->
                val resizedBitmap = ImageUtils.getResizedBitmap(it1, 1000, 1000)
                val bitmap = ImageUtils.convertToSoftwareBitmap(resizedBitmap)
                // The view is stored in update rather than factory. cropImageView is a plain
                // local, so it is reassigned on every recomposition.
                // The cropper sits in a FrameLayout: CropImageView re-requests layout from its own
                // onLayout, which, directly under Compose, lays it out again without end.
                AndroidView(
                    factory = { viewContext -> FrameLayout(viewContext).apply { addView(CropImageView(viewContext)) } },
                    modifier = Modifier.fillMaxSize(),
                    update = { host ->
                        val view = host.getChildAt(0) as CropImageView
                        view.setImageBitmap(bitmap)
                        cropImageView = view
                    }
                )

            }
        }
    }
    // Each of the three choices hides the sheet first, then passes the same bitmap with target
    // code 0 for home, 1 for lock or 2 for both.
    if(showBottomSheet.value) {
        // isModifyQuotes only hides the sheet, and openBottomSheet does nothing here.
        WallpaperDialogs.SetWallpaperDialog(
            setAsHomeScreen = {
                showBottomSheet.value = false
                setWallpaperClicked(wallpapersResponse, bitmapState.value, 0)
            },
            setAsLockScreen = {
                showBottomSheet.value = false
                setWallpaperClicked(wallpapersResponse, bitmapState.value, 1)
            },
            setAsHomeAndLock = {
                showBottomSheet.value = false
                setWallpaperClicked(wallpapersResponse, bitmapState.value, 2)
            },
            openBottomSheet = {},
            isModifyQuotes = {
                showBottomSheet.value = false
            },
            deleteCustomWallpaperDialog = false
        )
    }
    // Drawn on top while the shared flag is true; an empty lambda is passed as its first argument,
    // so nothing in this screen reacts to it.
    if (isSettingDone.value){
        ProgressDialog({}, stringResource(id = R.string.setting_wallpaper))
    }
}
