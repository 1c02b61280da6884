/*
 * Holds shared home-screen helpers in a companion object and declares hooks that subclasses
 * implement. The Compose helpers register a back callback tied to the composition and lifecycle,
 * stack blur plugins onto a painter, and bound a modifier by a box's constraints. HomeScreen
 * collects the view model's flows and passes them, with adapted callbacks, through
 * HomeScreenContent into HomeContent under a primary-colored Surface. The other helpers stand
 * alone: bridging a Deferred to a ListenableFuture, rendering a Drawable into a Bitmap, copying
 * streams, dropping triggers by name prefix, checking named features, navigating to the wallpapers
 * route, and wrapping or rethrowing failures.
 */
package app.home.screen3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import androidx.activity.BackEventCompat
import androidx.activity.SystemBarStyle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evmelin.wallpaper.walls.and.paper.core.utils.OnLifecycleEvent
import com.evmelin.wallpaper.walls.and.paper.core.utils.TableType
import com.google.common.util.concurrent.ListenableFuture
import com.skydoves.landscapist.plugins.ImagePlugin
import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin
import d.n_2
import effects.ObserveEffects
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import layout.LayoutIds
import app.home.screen.HomeViewModel
import routes.Routes
import shared.SharedViewModel
import tabs.HomeTabs

/**
 * Subclasses must supply start, setEnabled, pause, setUpBars and stop; applyToWindow and
 * setVisible have empty defaults, so overriding them is optional.
 */
abstract class HomeUiBase: LayoutIds {

    companion object{

        /**
         * Lets the caller handle back presses while [enabled] is true; [onBack] is run on a
         * coroutine scope tied to this composition.
         */
        @JvmStatic
        @Composable
        fun BackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
            // Safely update the current `onBack` lambda when a new one is provided
            val currentOnBack by rememberUpdatedState(newValue = onBack)

            // rememberCoroutineScope cancels this scope when the call leaves the composition, so
            // anything launched on it through the callback stops at that point.
            val coroutineScope = rememberCoroutineScope()

            // Remember in Composition a back callback that calls the `onBack` lambda
            val backCallback = remember {
                // Built once with the first enabled value; later changes reach it only through the
                // steps below, never by building a new one.
                n_2(enabled).apply {
                    d = coroutineScope
                    e = currentOnBack
                }
            }
            // Keep the remembered callback pointed at the latest lambda and scope
            remember(currentOnBack, coroutineScope) {
                // Because this remember is keyed on both values, the fields are reassigned during
                // composition only when the lambda or the scope actually changes.
                backCallback.e = currentOnBack
                backCallback.d = coroutineScope
            }
            // Whenever `enabled` changes, tell `backCallback` whether back events should be intercepted or not
            LaunchedEffect(enabled) {
                // isEnabled on an OnBackPressedCallback decides whether the dispatcher routes back
                // events to it, and it keeps that value when it is removed and added again.
                backCallback.isEnabled = enabled
            }

            // error() throws IllegalStateException, so a missing owner fails at composition
            // instead of leaving back presses unhandled.
            val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
            val onBackPressedDispatcher = onBackPressedDispatcherOwner.onBackPressedDispatcher

            val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current

            DisposableEffect(key1 = lifecycleOwner, key2 = onBackPressedDispatcher) {
                // Registering with a lifecycle owner makes the dispatcher use the callback only
                // while that lifecycle is at least STARTED. When the owner or dispatcher changes,
                // the effect is disposed and the callback is removed and added again.
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)

                onDispose {
                    // When the effect leaves the Composition, remove the callback
                    backCallback.remove()
                }
            }
        }

        /**
         * The future is settled from the Deferred's completion handler. A normal finish passes the
         * value through, a CancellationException cancels the future, and any other throwable
         * becomes its exception.
         */
        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> =
            CallbackToFutureAdapter.getFuture { completer ->
                invokeOnCompletion { throwable ->
                    if (throwable != null) {
                        if (throwable is CancellationException) {
                            completer.setCancelled()
                        } else {
                            completer.setException(throwable)
                        }
                    } else {
                        // getCompleted does not throw here because this branch runs only after the
                        // Deferred finished with no throwable.
                        completer.set(getCompleted())
                    }
                }
                // Tag shown in the future's description
                "Deferred.asListenableFuture"
            }

        /**
         * Keeps only BlurTransformationPlugin entries and applies them in list order, each compose
         * call receiving the painter built so far. With no such plugin, the receiver painter is
         * returned unchanged.
         */
        @JvmStatic
        @Composable
        fun Painter.applyBlurPlugins(
            imagePlugins: List<ImagePlugin>,
            imageBitmap: ImageBitmap,
        ): Painter =
            imagePlugins
                .filterIsInstance<BlurTransformationPlugin>()
                .fold(this) { painter, transformBlur ->
                    transformBlur.compose(imageBitmap, painter)
                }

        /**
         * Caps width and height between the box's min and max constraints. The receiver is
         * Modifier.Companion, so the chain starts empty.
         */
        @JvmStatic
        fun Modifier.Companion.sizeInConstraints(
            boxConstraints: BoxWithConstraintsScope,
        ): Modifier =
            this
                .then(
                    this.widthIn(min = boxConstraints.minWidth, max = boxConstraints.maxWidth),
                )
                .then(
                    this.heightIn(min = boxConstraints.minHeight, max = boxConstraints.maxHeight),
                )

        /**
         * Returns a BitmapDrawable's own bitmap when it can be reused, otherwise draws the
         * drawable into a new bitmap scaled by the factor from a.a_2.k. The target config is
         * ARGB_8888 when config is null or a.b_2.u(config) is true, and config itself otherwise.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: l1.f_2,
            scale: l1.e_2,
            reuseExisting: Boolean,
        ): Bitmap {
            // Hand back the drawable's own bitmap when it already has the wanted config and size
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The existing bitmap qualifies only when its config equals that target config.
                // Otherwise a new bitmap is drawn, even for a BitmapDrawable.
                if (bitmap.config == (if (config != null && !a.b_2.u(config)) config else Bitmap.Config.ARGB_8888)) {
                    // With reuseExisting the bitmap is returned whatever its size.
                    if (reuseExisting) {
                        return bitmap
                    }
                    // When size equals l1.f_2.c, the bitmap's own width and height are the target;
                    // otherwise n1.e_2.d derives them from size.a, size.b and scale. The bitmap is
                    // kept only when a.a_2.k yields exactly 1.0.
                    val original = l1.f_2.c
                    if (a.a_2.k(
                            bitmap.width,
                            bitmap.height,
                            if (size == original) bitmap.width else n1.e_2.d(size.a, scale),
                            if (size == original) bitmap.height else n1.e_2.d(size.b, scale),
                            scale,
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutableDrawable = drawable.mutate()
            n1.e_2.a
            // Sizes come from the bitmap when there is one, else from the intrinsic size, which is
            // -1 for drawables that have none. Any value of 0 or less falls back to 512.
            var width = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            var height = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            val original = l1.f_2.c
            val multiplier = a.a_2.k(
                width,
                height,
                if (size == original) width else n1.e_2.d(size.a, scale),
                if (size == original) height else n1.e_2.d(size.b, scale),
                scale,
            )
            // Example: a 200x100 drawable with a multiplier of 0.5 gives a 100x50 bitmap.
            // roundToInt rounds halves up, so a width of 333 gives 167.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            // Same config choice as the reuse check above, so a freshly drawn bitmap matches what
            // a reused one would have had.
            val result = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || a.b_2.u(config)) Bitmap.Config.ARGB_8888 else config,
            )
            // Draw at the target size, then put the drawable's bounds back
            val bounds = mutableDrawable.bounds
            // The four ints are copied first because bounds is the drawable's own Rect, which
            // setBounds overwrites.
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            // The Canvas draws straight into result, which createBitmap returns as a mutable
            // bitmap.
            mutableDrawable.draw(Canvas(result))
            mutableDrawable.setBounds(left, top, right, bottom)
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream) {
            // Copies in 8192-byte chunks until read returns -1, writing only the bytes read each
            // time. Neither stream is flushed or closed here, so the caller owns both. Any
            // IOException reaches the caller.
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read >= 0) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
        }

        /**
         * Wraps exception in f4.j. throwIfFailure below throws the e of such a value.
         */
        @JvmStatic
        fun wrapFailure(exception: Throwable): f4.j = f4.j(exception)

        @JvmStatic
        fun dropFtsContentSyncTriggers(db: SupportSQLiteDatabase) {
            // All names are read and the cursor is closed before any DROP runs, so no trigger is
            // dropped while sqlite_master is still being read.
            val existingTriggers = buildList {
                db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            existingTriggers.forEach { triggerName ->
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    // IF EXISTS makes a name that is already gone a no-op instead of an error.
                    // Triggers without the prefix are left in place.
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun isFeatureAvailable(feature: String): Boolean {
            N0.o_2.a
            // Collects every entry whose a equals feature; the HashSet drops repeated entries.
            val features = Collections.unmodifiableSet(N0.c_2.c) as Collection<N0.g_2>
            val matching = HashSet<N0.g_2>()
            for (candidate in features) {
                if ((candidate as N0.c_2).a == feature) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                // A name that matches nothing throws instead of returning false, so an unknown
                // feature is told apart from an unsupported one.
                throw RuntimeException("Unknown feature $feature")
            }
            // Supported when either the framework or the installed WebView supports it
            for (candidate in matching) {
                val apiFeature = candidate as N0.c_2
                // Returns true on the first match where a() or b() is true. It returns false only
                // when every match reports false for both.
                if (apiFeature.a() || apiFeature.b()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun NavController.requestWallpapers(query: String, onBackResult: NavOptionsBuilder.() -> Unit) {
            Routes.wallpapers
            // The query string is appended as given after data=, and onBackResult configures the
            // NavOptionsBuilder for this navigation.
            navigate("wallpapers?data=$query", onBackResult)
        }

        @JvmStatic
        fun throwIfFailure(value: Any?) {
            // Any other value, including null, returns normally.
            if (value is f4.j) {
                throw value.e
            }
        }

        @JvmStatic
        @Composable
        fun HomeScreen(
            sharedViewModel: SharedViewModel,
            viewModel: HomeViewModel,
            drawerState: DrawerState,
            navigateToStore: () -> Unit,
            navigateToWalls: () -> Unit,
            onMenuClick: (String) -> Unit,
            screenContent: (LifecycleOwner, HomeViewModel) -> Unit,
            onPendingLocation: (String) -> Unit,
            onScreenChange: (String) -> Unit,
        ) {
            // Used to launch drawerState.open(), which suspends and so cannot run directly inside
            // the click lambda.
            val coroutineScope = rememberCoroutineScope()
            val lifecycleOwner = LocalLifecycleOwner.current

            //state composables
            val tableType by viewModel.tableTypeFlow.collectAsState()
            // Each collectAsState recomposes HomeScreen when its flow emits. The table type,
            // title, promoted id and external-request flag go straight into HomeScreenContent.
            val selectedScreen by viewModel.toolbarTitle.collectAsState()
            val promotedId by viewModel.promotedWallpaperId.collectAsState()
            val isExternalRequest by viewModel.isExternalRequestFlow.collectAsState()
            // On every resume of this lifecycle owner, the view model's review flag is set to -1.
            OnLifecycleEvent(Lifecycle.Event.ON_RESUME, lifecycleOwner) { viewModel.setReviewFlag(-1) }

            // Fall back to the first tab's title while no screen title is known
            val screenTitle = selectedScreen ?: stringResource(HomeTabs.titleResIds.first())

            // Callbacks are adapted here. The menu click opens the drawer, detail selection and
            // screen changes go to the view model, category routes go to onPendingLocation, and
            // screenContent is called with the lifecycle owner and view model.
            HomeScreenContent(
                sharedViewModel = sharedViewModel,
                gridColumns = tableType,
                showUserCategoryToast = isExternalRequest,
                navigateToStore = navigateToStore,
                onMenuClick = { coroutineScope.launch { drawerState.open() } },
                navigateToDetail = { wallpaperId -> viewModel.onWallpaperSelected(wallpaperId) },
                navigateToWalls = navigateToWalls,
                onCategoryNav = { route -> onPendingLocation(route) },
                onPendingLocation = onPendingLocation,
                onScreenChange = { viewModel.onScreenChanged() },
                screenContent = { screenContent(lifecycleOwner, viewModel) },
                selectedScreen = screenTitle,
                promotedWallpaperId = promotedId,
            )

            // Routes delivered through ObserveEffects for this view model go to the outer
            // onScreenChange. This is separate from the onScreenChange handed to the content,
            // which calls viewModel.onScreenChanged().
            ObserveEffects(viewModel, null) { route -> onScreenChange(route) }
        }

        @JvmStatic
        @Composable
        fun HomeScreenContent(
            sharedViewModel: SharedViewModel,
            gridColumns: TableType,
            showUserCategoryToast: Boolean,
            navigateToStore: () -> Unit,
            onMenuClick: () -> Unit,
            navigateToDetail: (String) -> Unit,
            navigateToWalls: () -> Unit,
            onCategoryNav: (String) -> Unit,
            onPendingLocation: (String) -> Unit,
            onScreenChange: () -> Unit,
            screenContent: () -> Unit,
            selectedScreen: String,
            promotedWallpaperId: Int?,
        ){
            // Only adds a primary-colored Surface around HomeContent and forwards every parameter
            // unchanged.
            Surface(color = MaterialTheme.colorScheme.primary) {
                HomeContent(
                    gridColumns = gridColumns,
                    onPendingLocation = onPendingLocation,
                    screenContent = screenContent,
                    selectedScreen = selectedScreen,
                    promotedWallpaperId = promotedWallpaperId,
                    sharedViewModel = sharedViewModel,
                    onCategoryNav = onCategoryNav,
                    onScreenChange = onScreenChange,
                    onMenuClick = onMenuClick,
                    navigateToStore = navigateToStore,
                    navigateToWalls = navigateToWalls,
                    navigateToDetail = navigateToDetail,
                    showUserCategoryToast = showUserCategoryToast,
                )
            }
        }
    }

    open fun applyToWindow(window: Window) {}

    open fun setVisible(visible: Boolean) {}

    abstract fun start()

    abstract fun setEnabled(enabled: Boolean)

    abstract fun pause()

    /**
     * Receives a style and a dark flag for each of the status and navigation bars, together with
     * the window and view they apply to.
     */
    abstract fun setUpBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    )

    abstract fun stop()
}
