/*
 * Runs one of three three-argument callbacks, chosen by kind. Kind 0 starts or updates the timer
 * service. Kind 1 composes the settings screen, wired back to HomeActionLambda kind 5 for option
 * handling and to NavActionLambda kind 4, which pops the back stack. Any other kind shows an
 * interstitial and launches SetWallpaperJob on the IO dispatcher.
 */
package app.navigation

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.screen.TimerOption
import app.settings.SettingsScreen
import app.settings.SettingsViewModel
import app.wallpaper.actions.SetWallpaperJob
import app.wallpaper.actions.UnitSupplier
import com.evmelin.wallpaper.walls.and.paper.R
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.showToast
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ScreenContentLambda(private val navController: NavController, private val kind: Int) :
    Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val show = p1 as Boolean
                val content = p2 as TimerOption?
                val context = navController.context
                // Work starts only for a show request with a timer option. A hide request or a
                // null option stops the running service instead.
                if (show && content != null) {
                    // A non-null instance means the service already runs, so only its category is
                    // updated. Otherwise the service is started by Intent, and categoryId is not
                    // passed along.
                    val service = TimerService.instance
                    if (service == null) {
                        context.startService(Intent(context, TimerService::class.java))
                    } else {
                        service.updateTimer(content.categoryId)
                    }
                    // The toast shows on both the start path and the update path.
                    context.showToast(context.getString(R.string.congratulations))
                } else {
                    // Does nothing when no service instance exists.
                    TimerService.instance?.stopTimer()
                }
            }

            1 -> (@Composable {
                val settingsViewModel: SettingsViewModel = hiltViewModel()
                SettingsScreen(
                    viewModel = settingsViewModel,
                    navigate = HomeActionLambda(
                        navController,
                        5
                    ),
                    onNav = NavActionLambda(
                        navController,
                        4
                    )
                )
            } as (Composer, Int) -> Unit).invoke(p2 as Composer, (p3 as Number).toInt())

            else -> {
                val response = p1 as WallpapersResponse
                val type = (p2 as Number).toInt()
                // The bitmap may be null and is handed to the job unchanged.
                val bitmap = p3 as Bitmap?
                AdsLoader.showInter(navController.context, UnitSupplier.secondary)
                // A new CoroutineScope ties the job to no lifecycle, so leaving the screen does
                // not cancel it.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SetWallpaperJob(navController, bitmap, response, type, null)
                )
            }
        }
    }
}
