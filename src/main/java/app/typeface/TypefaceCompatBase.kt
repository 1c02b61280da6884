/*
 * Builds Typeface objects from font resources, input streams and font descriptions, and gathers a
 * set of unrelated static helpers in its companion. Resource and stream loading share one path:
 * the bytes are copied to a temporary file, Typeface.createFromFile reads that file, and a finally
 * block deletes it whatever the outcome. The companion holds Compose screens (navigation graph,
 * dialog host, Glide image, image detail), drawable loading that falls back from a theme-aware
 * lookup to plain Resources, index checks, a Handler factory, and a reader that walks an OpenType
 * table directory to find a metadata blob. The only shared mutable state is the volatile
 * themeApiAvailable flag; once it is cleared, every later drawable load skips the themed path.
 */
package app.typeface

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import app.crop.CropResultAction
import app.navigation2.AppNavContent
import app.progress.ProgressDialog
import app.screen.ActionLambda
import app.screen.ResetStateAction
import app.theme.AppTheme
import app.viewmodel.SharedViewModel
import app.wallpaper.WallpaperHelper
import app.wallpaper.compose.BackPressAction
import app.wallpaper.compose.CropImage
import app.wallpaper.compose.ImageDetailLambdas
import app.wallpaper.compose.ImageDetailScreenContent
import app.wallpaper.compose.WallpaperOptionAction
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.ViewUtils
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.module.GlideModule
import androidx.core.os.HandlerCompat
import androidx.core.content.ContextCompat
import compat.font.FontInfo
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
import compat.res.ResourceCache
import androidx.activity.compose.BackHandler
import com.skydoves.landscapist.components.rememberImageComponent
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import androidx.appcompat.widget.ResourceManagerInternal
import font.selection.FontSelector
import com.skydoves.landscapist.components.ImageComponent
import image.glide.ComponentDefaults
import image.glide.GlideImageContent
import image.glide.ImageLoad
import com.skydoves.landscapist.glide.GlideRequestType
import image.glide.RequestDefaults
import image.glide.StateChangeCallback
import com.skydoves.landscapist.ImageOptions
import image.options.StableValue
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import image.size.ScaleMode
import metadata.FontMetadata
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.dialog.DialogDestination
import navigation.dialog.DialogNavigation
import navigation.effect.VisibleEntryEffect
import navigation.host.DialogEntryContent
import sequence.SequenceIterator
import wrapper.ThemedContextWrapper
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Subclasses must supply createFromFonts and createFromFamilyEntry; the other creation methods
 * have default bodies that a subclass may override.
 */
abstract class TypefaceCompatBase {

    constructor() {
        // The created map is not stored.
        ConcurrentHashMap<Any, Any>()
    }

    constructor(value: Int)

    /**
     * Each concrete subclass implements this to turn a set of font descriptions into one Typeface
     * for the given style bits.
     */
    abstract fun createFromFonts(
        context: Context, info: Array<FontInfo>,
        style: Int
    ): Typeface?

    open fun createFromFontInfo(
        context: Context,
        fonts: MutableList<FontInfo?>?,
        style: Int
    ): Typeface? {
        // The base version always throws, so this can only be used through a subclass that
        // overrides it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResources(
        context: Context,
        resources: Resources, id: Int,
        path: String?, style: Int
    ): Typeface? {
        // Without a temp file there is nothing to copy into, so null is returned before the try
        // block, and no delete is needed.
        val tmpFile = CompatUtils.getTempFile(context)
        if (tmpFile == null) {
            return null
        }
        try {
            // A failed copy returns null, and the finally block still removes whatever was written
            // to the file.
            if (!CompatUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // This runs after every return inside the try, so once the temp file exists it never
            // outlives the call.
            tmpFile.delete()
        }
    }

    // 从inputStream中读取字节数据，写到file中，然后从file中创建Font
    open fun createFromInputStream(
        context: Context,
        stream: InputStream
    ): Typeface? {
        // Follows the same temp-file pattern as createFromResources, with an InputStream as the
        // source; this method itself never closes the stream.
        val tmpFile = CompatUtils.getTempFile(context)
        if (tmpFile == null) {
            return null
        }
        try {
            if (!CompatUtils.copyStreamToFile(tmpFile, stream)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Subclasses build a Typeface from a parsed family resource entry; the entry and resources
     * parameters are nullable, so implementations must accept null.
     */
    abstract fun createFromFamilyEntry(
        context: Context,
        entry: FamilyResourceEntry?,
        resources: Resources?,
        style: Int
    ): Typeface?

    open fun findBestFont(
        fonts: Array<FontInfo>,
        style: Int
    ): FontInfo? {
        // The created selector is not used.
        FontSelector(27)
        // Only the BOLD and ITALIC bits of style are read: BOLD sets the target weight to 700,
        // anything else sets it to 400.
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val desiredItalic = (style and Typeface.ITALIC) != 0
        var best: FontInfo? = null
        var bestScore = Int.Companion.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds only 1, so weight always
            // decides before italic. For BOLD|ITALIC, an upright 700 font scores 1, while an
            // italic 600 font scores 200.
            val score = abs(font.weight - targetWeight) * 2 +
                    (if (font.italic == desiredItalic) 0 else 1)
            // The strict comparison keeps the earliest font when scores tie; an empty array never
            // enters the loop, so null is returned.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        const val NO_FLAGS: Int = 0

        // 是否启用theme相关api的flag
        @JvmField
        @Volatile
        var themeApiAvailable: Boolean = true

        /**
         * Wraps the app's navigation content in AppTheme; the drawer starts closed unless the
         * caller passes its own state.
         */
        @JvmStatic
        @Composable
        fun AppNavGraph(
            navController: NavHostController,
            sharedViewModel: SharedViewModel,
            drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed)
        ) {
            AppTheme(false, false) {
                AppNavContent(drawerState, navController, sharedViewModel)
            }
        }

        @JvmStatic
        @Composable
        fun DialogHost(dialogNavigator: DialogNavigation) {
            // Remembered once, so each dialog entry's saved state survives recomposition of this
            // host.
            val saveableStateHolder = rememberSaveableStateHolder()
            // Collecting the back stack as state makes the host recompose whenever the dialog
            // navigator pushes or pops an entry.
            val backStack by dialogNavigator.navigatorState().backStack.collectAsState()
            // Entries that are at least STARTED are shown as dialogs.
            val visibleEntries = remember(backStack) {
                val entries = mutableStateListOf<NavBackStackEntry>()
                entries.addAll(backStack.filter { it.lifecycle.currentState >= Lifecycle.State.STARTED })
                entries
            }
            // Every entry in the back stack, not only the visible ones, gets a lifecycle effect
            // wired to the visibleEntries list.
            visibleEntries.PopulateVisibleEntries(backStack)
            for (entry in visibleEntries) {
                // The cast assumes every entry of this navigator has a DialogDestination; any
                // other destination type throws ClassCastException.
                val destination = entry.destination as DialogDestination
                // ActionLambda is passed as the Dialog's onDismissRequest, and the window
                // behaviour comes from the destination's dialogProperties.
                Dialog(ActionLambda(18, dialogNavigator, entry), destination.dialogProperties) {
                    DialogEntryContent(entry, saveableStateHolder, dialogNavigator, destination)
                }
            }
        }

        @JvmStatic
        @Composable
        fun GlideImage(
            imageModel: () -> Any?,
            modifier: Modifier,
            requestType: GlideRequestType = GlideRequestType.DRAWABLE,
            requestBuilder: @Composable () -> RequestBuilder<*>,
            requestOptions: @Composable () -> RequestOptions = RequestDefaults.options,
            requestListener: (() -> RequestListener<Any>)? = null,
            component: ImageComponent = rememberImageComponent(ComponentDefaults.builder),
            imageOptions: ImageOptions,
            clearTarget: Boolean = false,
            onImageStateChanged: (Any) -> Unit = remember { StateChangeCallback(0) },
            previewPlaceholder: Painter? = null,
            loading: (@Composable BoxScope.(Any) -> Unit)?,
            success: (@Composable BoxScope.(Any, Painter) -> Unit)? = null,
            failure: (@Composable BoxScope.(Any) -> Unit)?
        ) {
            // In inspection mode with a placeholder, a plain Image is drawn from the same option
            // values and no Glide request is made; without a placeholder, the normal load path
            // runs even in preview.
            if (LocalInspectionMode.current && previewPlaceholder != null) {
                Image(
                    previewPlaceholder,
                    imageOptions.contentDescription,
                    modifier,
                    imageOptions.alignment,
                    imageOptions.contentScale,
                    imageOptions.alpha,
                    imageOptions.colorFilter
                )
                return
            }
            // imageModel is invoked here and again in load below, so it must return the same model
            // on both calls for the key and the request to agree.
            val model = StableValue(imageModel())
            // Request options are applied before the model is loaded, and the result is cast
            // unchecked to RequestBuilder<Any>, so ImageLoad receives one builder type whatever
            // requestType is.
            @Suppress("UNCHECKED_CAST")
            val builder = requestBuilder()
                .apply(requestOptions())
                .load(imageModel()) as RequestBuilder<Any>
            // When no listener factory is supplied, a null listener is wrapped and passed on.
            val listener = requestListener?.invoke()
            // ImageLoad runs the request, and each state it emits is rendered by
            // GlideImageContent, which receives the slot lambdas, the state callback and the
            // original builder factory.
            ImageLoad(
                model, modifier, imageOptions, requestType, clearTarget,
                StableValue(builder), StableValue(listener)
            ) { imageState ->
                GlideImageContent(
                    imageState, component, imageOptions, loading, failure, imageModel,
                    requestType, success, onImageStateChanged, requestBuilder
                )
            }
        }

        @JvmStatic
        @Composable
        fun ImageDetailScreen(
            image: WallpapersResponse,
            onBack: () -> Unit,
            onFav: (WallpapersResponse) -> Unit,
            onImageDownload: (WallpapersResponse) -> Unit,
            showAd: () -> Unit,
            wallpaperHelper: WallpaperHelper
        ) {
            val context = LocalContext.current
            // showCrop switches the whole screen between the crop view and the detail view;
            // showWallpaperOptions controls the options dialog; the other flags are handed to the
            // content and back handling.
            val showCrop = remember { mutableStateOf(false) }
            val imageSource = remember { mutableStateOf(image.isFavorite) }
            val detailFlag = remember { mutableStateOf(false) }
            val showWallpaperOptions = remember { mutableStateOf(false) }
            val overlayFlag = remember { mutableStateOf(false) }
            // The progress dialog follows this app-wide flag from AppState rather than any local
            // state of this screen.
            val showSettingWallpaperDialog = AppState.showSettingWallpaperDialog.collectAsState()
            // Rebuilt only when onBack changes; it receives onBack together with the options, crop
            // and overlay flags.
            val onBackPressed = remember(onBack) {
                BackPressAction(onBack, showWallpaperOptions, showCrop, overlayFlag)
            }
            BackHandler(onBack = onBackPressed)
            // While cropping, only CropImage is composed; the detail content, the options dialog
            // and the progress dialog are all left out.
            if (showCrop.value) {
                val closeCrop = remember { ResetStateAction(showCrop, 3) }
                // Keyed on wallpaperHelper, so passing a different helper produces a new crop
                // result action.
                val onCropped = remember(wallpaperHelper) { CropResultAction(wallpaperHelper, 4) }
                CropImage(image, closeCrop, onCropped)
            } else {
                ViewUtils.HideStatusBarScreen {
                    ImageDetailScreenContent(
                        image, overlayFlag, onBack, context, imageSource, onFav,
                        showWallpaperOptions, detailFlag, showAd, onImageDownload
                    )
                }
                if (showWallpaperOptions.value) {
                    // The three option actions share the helper, the image and the options flag,
                    // and differ only in the final Int; unlike the crop and dismiss actions below,
                    // they are created anew on each recomposition of this branch.
                    val homeScreenAction = WallpaperOptionAction(wallpaperHelper, image, showWallpaperOptions, 0)
                    val lockScreenAction = WallpaperOptionAction(wallpaperHelper, image, showWallpaperOptions, 1)
                    val bothScreensAction = WallpaperOptionAction(wallpaperHelper, image, showWallpaperOptions, 2)
                    val cropAction = remember { ResetStateAction(showCrop, 7) }
                    val dismissAction = remember { ResetStateAction(showWallpaperOptions, 8) }
                    CompatUtils.WallpaperOptionsDialog(
                        homeScreenAction, lockScreenAction, bothScreensAction, cropAction, dismissAction
                    )
                }
                // Because this reads the collected state, the progress dialog appears and
                // disappears as AppState toggles the flag, independently of the options dialog.
                if (showSettingWallpaperDialog.value) {
                    ProgressDialog(ImageDetailLambdas.progressContent, stringResource(R.string.setting_wallpaper))
                }
            }
        }

        @JvmStatic
        @Composable
        fun SnapshotStateList<NavBackStackEntry>.PopulateVisibleEntries(
            transitionsInProgress: Collection<NavBackStackEntry>
        ) {
            // One DisposableEffect per entry, keyed on that entry's lifecycle, so an effect is
            // disposed only when its entry leaves the collection or its lifecycle object changes;
            // each effect is given this list.
            for (entry in transitionsInProgress) {
                DisposableEffect(entry.lifecycle, VisibleEntryEffect(8, entry, this))
            }
        }

        @JvmStatic
        fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun loadDrawable(c: Context, resource: Int): Drawable? {
            // Goes through the AppCompat resource manager singleton, so the theme and
            // configuration come from the context passed in, which is what loadThemedDrawable
            // relies on.
            return ResourceManagerInternal.get()
                .getDrawable(c, resource)
        }

        @JvmStatic
        fun loadCompatDrawable(
            callerContext: Context,
            remoteContext: Context,
            remoteResId: Int, remoteTheme: Resources.Theme?
        ): Drawable? {
            try {
                // Once the flag is false, the themed attempt is skipped and control drops to the
                // Resources lookup below; a null result from the themed path is returned as it is.
                if (themeApiAvailable) {
                    return loadThemedDrawable(remoteContext, remoteResId, remoteTheme)
                }
            } catch (e: NoClassDefFoundError) {
                // Clearing the volatile flag disables the themed path for every later call in the
                // process, not only this one.
                themeApiAvailable = false
            } catch (noClassDefFoundError: IllegalStateException) {
                // Rethrown for the caller's own package; other packages fall back to a plain lookup.
                if (callerContext.getPackageName().equals(remoteContext.getPackageName())) {
                    throw noClassDefFoundError
                }
                return ContextCompat.getDrawable(
                    remoteContext, remoteResId
                )
            } catch (notFoundException: Resources.NotFoundException) {
                // fall through
            }
            // Reached after a NoClassDefFoundError, a NotFoundException or a cleared flag; an
            // explicit theme wins, otherwise the remote context's own theme is used.
            val theme: Resources.Theme = remoteTheme ?: remoteContext.getTheme()
            val res: Resources = remoteContext.getResources()
            // Ensures ResourceCache is initialized.
            ResourceCache.typedValueHolder
            // A NotFoundException here is not caught, so a truly missing id reaches the caller.
            return res.getDrawable(remoteResId, theme)
        }

        // 加载主题drawable资源(支持根据主题加载drawable)
        @JvmStatic
        fun loadThemedDrawable(
            callerContext: Context, remoteResId: Int,
            remoteTheme: Resources.Theme?
        ): Drawable? {
            var callerContext: Context = callerContext
            // Without a theme, the caller's context is used unchanged.
            if (remoteTheme != null) {
                // The wrapper carries both the override theme and that theme's resource
                // configuration, so attributes and resource qualifiers resolve as they would under
                // the theme's own Resources.
                val t: ThemedContextWrapper = ThemedContextWrapper(callerContext)
                t.overrideTheme = remoteTheme
                t.applyOverrideConfiguration(remoteTheme.getResources().configuration)
                callerContext = t
            }
            return loadDrawable(callerContext, remoteResId)
        }

        @JvmStatic
        fun buildIterator(block: (Any?, Any?) -> Any?): SequenceIterator {
            val iterator = SequenceIterator()
            // The block is cast to a suspending extension lambda and turned into a coroutine that
            // has not started; the iterator serves as both receiver and completion, and creating
            // it runs none of the block.
            iterator.nextStep = (block as suspend Any?.() -> Unit).createCoroutineUnintercepted(iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun openTimerDialog(context: Context) {
            val state = AppState
            // The timer dialog opens only when at least one favourite exists; at zero, the user
            // sees a toast instead.
            if (state.favWallpaperCount.value > 0) {
                state.toggleTimerDialog(true)
            } else {
                context.showToast("Add some wallpapers to your favorite first!")
            }
        }

        @JvmStatic
        fun mixHash(hash: Int): Int {
            // MurmurHash3 mixing step: multiply by c1, rotate left by 15, multiply by c2.
            val koan = hash * -0x3361d2afL
            // Multiplying as Long and then calling toInt keeps only the low 32 bits, the same
            // result as Int overflow arithmetic; an input of 0 returns 0.
            return (Integer.rotateLeft(koan.toInt(), 0xf) * 0x1b873593L).toInt()
        }

        @JvmStatic
        fun hashObject(obj: Any?): Int {
            // A null object hashes as 0, so hashObject(null) returns 0.
            return mixHash(obj?.hashCode() ?: 0)
        }

        @JvmStatic
        fun instantiateGlideModule(name: String): GlideModule {
            val clazz: Class<*>
            try {
                // A missing class is reported as IllegalArgumentException, with the
                // ClassNotFoundException kept as its cause.
                clazz = Class.forName(name)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException(
                    "Unable to find GlideModule implementation", e
                )
            }
            val module: Any
            try {
                // Needs a no-argument constructor. Each reflective failure goes to
                // throwInstantiationFailure, and because that returns Nothing, module counts as
                // assigned after the try.
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationFailure(clazz, e)
            }
            // A class that loads and instantiates but does not implement GlideModule fails here,
            // with the instance shown in the message.
            if (module !is GlideModule) {
                throw RuntimeException(
                    "Expected instanceof GlideModule, but found: $module"
                )
            }
            return module
        }

        @JvmStatic
        fun throwInstantiationFailure(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size minus 1, so for size 5 the accepted range
            // is 0 to 4.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative size is reported only for a non-negative index, so index -1 with size -3
            // gets the negative-index message. Index 5 with size 5 yields "index (5) must be less
            // than size (5)".
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = CompatUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = CompatUtils.formatMessage("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike element indexes, a position may equal size: with size 5, index 5 passes and
            // index 6 fails.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(boundsMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Start problems are reported before end problems. For start 2, end 1 and size 5, both
            // ends lie within 0 to 5, so the last branch reports "end index (1) must not be less
            // than start index (2)".
            if ((start < 0) || (end < start) || (end > size)) {
                throw IndexOutOfBoundsException(
                    if ((start < 0) || (start > size)) {
                        boundsMessage(
                            start, size,
                            "start index"
                        )
                    } else if ((end < 0) || (end > size)) {
                        boundsMessage(
                            end, size,
                            "end index"
                        )
                    } else {
                        CompatUtils.formatMessage(
                            "end index (%s) must not be less than start index (%s)",
                            end, start
                        )
                    }
                )
            }
        }

        @JvmStatic
        fun boundsMessage(index: Int, size: Int, desc: String): String {
            // A negative index is reported even when size is also negative; only a non-negative
            // index with a negative size raises IllegalArgumentException.
            if (index < 0) {
                return CompatUtils.formatMessage("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                // index > size
                return CompatUtils.formatMessage(
                    "%s (%s) must not be greater than size (%s)",
                    desc, index, size
                )
            }
        }

        @JvmStatic
        fun computeScale(
            currentWidth: Int, currentHeight: Int,
            targetWidth: Int, targetHeight: Int,
            rule: ScaleMode
        ): Double {
            // Division is done in Double, so a zero current dimension yields Infinity or NaN
            // rather than throwing.
            val widthScale = targetWidth / currentWidth.toDouble()
            val heightScale = targetHeight / currentHeight.toDouble()
            // The choice is made by ordinal: 0 takes the larger ratio, so the result covers the
            // target, and 1 takes the smaller, so it fits inside. For 200x100 into 100x100 the
            // ratios are 0.5 and 1.0, giving 1.0 or 0.5; reordering ScaleMode's constants would
            // swap these.
            return when (rule.ordinal) {
                0 -> Math.max(widthScale, heightScale)
                1 -> Math.min(widthScale, heightScale)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                // From API 28, the public async factory is used and no reflection is needed.
                HandlerCompat.createAsync(looper)
            } else try {
                // Below API 28, the three-argument constructor is reached by reflection, with a
                // null callback and true for the async argument.
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                constructor.newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w(
                    "HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean)" +
                            " constructor", e
                )
                // On a reflection failure a warning is logged and a plain Handler is returned,
                // which is built without the async argument.
                Handler(looper)
            } catch (e: InstantiationException) {
                Log.w(
                    "HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean)" +
                            " constructor", e
                )
                Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w(
                    "HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean)" +
                            " constructor", e
                )
                Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped: a RuntimeException or
                // Error cause is rethrown as it is, and any other cause is wrapped in
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFontMetadata(buffer: MappedByteBuffer): FontMetadata {
            // The duplicate shares the bytes but has its own position and byte order, so the
            // caller's buffer is neither moved nor switched to another order.
            val mBuffer = buffer.duplicate()
            mBuffer.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte version field of the font header. Table offsets are later used as
            // absolute buffer positions, so the font is expected to start at index 0.
            mBuffer.position(mBuffer.position() + 4)
            // Read table count
            val tableCount = mBuffer.getShort().toInt() and 0xffff
            // More than 100 tables is treated as unreadable before any table record is scanned.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the remaining 6 header bytes (search range, entry selector and range shift) to
            // reach the first table record.
            mBuffer.position(mBuffer.position() + 6)
            var i = 0
            var metaTableOffset = -1L
            while (i < tableCount) {
                // Each 16-byte record holds a tag, a skipped checksum, an offset read as unsigned
                // 32-bit, and a skipped length.
                val tag = mBuffer.getInt()
                mBuffer.position(mBuffer.position() + 4)
                val tableOffset = mBuffer.getInt().toLong() and 0xffffffffL
                mBuffer.position(mBuffer.position() + 4)
                // 0x6d657461 is the name of meta table.
                if (0x6d657461 == tag) {
                    metaTableOffset = tableOffset
                    break
                }
                i++
            }
            // If no table matched, nothing else is read and the IOException at the end is thrown.
            if (metaTableOffset != -1L) {
                // Move to the meta table.
                val skip = (metaTableOffset - mBuffer.position()).toInt()
                mBuffer.position(mBuffer.position() + skip)
                // Skip the meta table header.
                mBuffer.position(mBuffer.position() + 12)
                // Read as unsigned 32-bit; each 12-byte map entry that follows holds a tag, an
                // offset relative to the meta table's start, and a length that is read and
                // ignored.
                val mapCount = mBuffer.getInt().toLong() and 0xffffffffL
                var j = 0
                while (j < mapCount) {
                    val tag = mBuffer.getInt()
                    val offset = mBuffer.getInt().toLong() and 0xffffffffL
                    mBuffer.getInt()
                    // 0x456d6a69 and 0x656d6a69 are the emoji metadata tags.
                    if (0x456d6a69 == tag || 0x656d6a69 == tag) {
                        // Map offsets are relative to the meta table, so the table's own offset is
                        // added to reach the data.
                        mBuffer.position((offset + metaTableOffset).toInt())
                        val metadata = FontMetadata()
                        // The data is read little-endian: the int at the current position is an
                        // offset to the table start, and the int stored at the table start is
                        // subtracted from it to find the vtable, whose first short gives its size.
                        mBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tableStart = mBuffer.position() + mBuffer.getInt(mBuffer.position())
                        metadata.buffer = mBuffer
                        metadata.position = tableStart
                        metadata.vtableStart = tableStart - mBuffer.getInt(tableStart)
                        metadata.vtableSize = (metadata.buffer as ByteBuffer).getShort(metadata.vtableStart).toInt()
                        return metadata
                    }
                    j++
                }
            }
            // Reached when there is no meta table or no map with a matching tag.
            throw IOException("Cannot read metadata.")
        }
    }
}
