package app.screen

import androidx.compose.runtime.MutableState
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Click action with two uses: kind 0 selects a timer option, kind 1 saves a wallpaper to the gallery.
 */
class SaveWallpaperAction private constructor(
    private val kind: Int,
    private val savedFlag: MutableState<Boolean>,
    private val onDismiss: Any?,
    private val context: Any?,
    private val onSaved: Any?,
    private val response: Any?,
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Kind 0: onDismiss carries the selected id state and context carries the target label state,
     * despite their names.
     */
    constructor(
        savedFlag: MutableState<Boolean>,
        onDismiss: MutableState<Int?>,
        onSaved: TimerOption,
        response: app.navigation.HomeScreenLambda,
        context: MutableState<String>,
    ) : this(0, savedFlag, onDismiss, context, onSaved, response)

    /**
     * Kind 1: saving a wallpaper.
     */
    constructor(
        onDismiss: () -> Unit,
        context: android.content.Context,
        onSaved: (WallpapersResponse) -> Unit,
        response: WallpapersResponse,
        savedFlag: MutableState<Boolean>,
    ) : this(1, savedFlag, onDismiss, context, onSaved, response)

    override fun invoke() {
        when (kind) {
            0 -> {
                // While savedFlag is false the click does nothing, which is how TimerOptionsItems
                // disables options.
                if (savedFlag.value) {
                    val option = onSaved as TimerOption
                    val integer = option.id
                    (onDismiss as MutableState<Int?>).value = integer
                    val value = savedFlag.value
                    val value1 = (context as MutableState<*>).value
                    (response as app.navigation.HomeScreenLambda).invoke(value, option, value1)
                }
            }
            else -> {
                (onDismiss as () -> Unit).invoke()
                // onDismiss runs on every click, but the save runs only while savedFlag is false.
                // It is set true at the end, so repeat clicks do not save again; a failed download
                // sets it back to false, so the save can be tried again.
                if (!savedFlag.value) {
                    val ctx = context as android.content.Context
                    val applicationContext = ctx.getApplicationContext()
                    android.util.Log.e("tag1", "saving wallpaper to gallery : " + (response as WallpapersResponse).describe(applicationContext))
                    val onSavedAction = onSaved as (WallpapersResponse) -> Unit
                    val wallpaper = response as WallpapersResponse
                    onSavedAction.invoke(wallpaper)
                    // The download is launched in a new Main-dispatcher scope and is not awaited,
                    // so the flag update below happens at once; the toast follows the download.
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                        runCatching { app.wallpaper.compose.DownloadToGalleryCoroutine(ctx, wallpaper, savedFlag) }
                            // Duration 0 is Toast.LENGTH_SHORT.
                            .onSuccess { android.widget.Toast.makeText(ctx, "Wallpaper saved to gallery", 0).show() }
                            .onFailure { savedFlag.value = false }
                    }
                    savedFlag.value = true
                }
            }
        }
    }
}
