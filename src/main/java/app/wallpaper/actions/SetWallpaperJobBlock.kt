package app.wallpaper.actions

import android.graphics.Bitmap
import androidx.navigation.NavController
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import kotlinx.coroutines.CoroutineScope
import s0.z_2
import kotlin.coroutines.Continuation

/** The set-wallpaper job as a coroutine block (the compiled form ScreenContentLambda launches). */
fun SetWallpaperJob(
    navController: NavController,
    bitmap: Bitmap?,
    response: WallpapersResponse,
    stringResId: Int,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { SetWallpaperJob(z_2(navController), bitmap, response, stringResId).run() }
