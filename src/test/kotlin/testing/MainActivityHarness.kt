package testing

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.categories.detail.HomeBlockLambda
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.core.utils.AdsLoader
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.HomeNavModel
import host.wallpaperserver.WallpaperServer
import org.junit.rules.ExternalResource
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI

/**
 * Sets MainActivity's own content again (as its onCreate does) and returns the NavController it
 * runs on, which the activity keeps to itself.
 */
fun AndroidComposeTestRule<*, MainActivity>.appNavController(): NavHostController {
    lateinit var nav: NavHostController
    runOnUiThread {
        activity.setContent {
            nav = rememberNavController()
            HomeBlockLambda(nav, activity, AdsLoader.isLoadingAd.collectAsState(), 1).invoke(currentComposer, 0)
        }
    }
    waitForIdle()
    return nav
}

/** The model the viewer route was opened with (its `data` argument). */
fun NavHostController.viewerModel(): HomeNavModel? =
    currentBackStackEntry?.arguments?.getString("data")?.let { getMoshi().adapter(HomeNavModel::class.java).fromJson(it) }

/**
 * The server stand-in for a whole test class (a class rule). The application builds its web client
 * from `wallpaper.server` in onCreate, which Robolectric runs before any test rule, so for tests
 * that start MainActivity the setting has to be in place before the class's first test.
 */
class ClassServer : ExternalResource() {
    private var held: ServerSocket? = null
    private val port get() = URI(System.getProperty("wallpaper.server")).port

    override fun before() {
        System.setProperty("wallpaper.server", WallpaperServer.start(0))
    }

    override fun after() {
        held?.close()
        WallpaperServer.stop()
        System.clearProperty("wallpaper.server")
    }

    /** Stops the server and leaves a socket on its port that takes connections and never answers: calls wait. */
    fun hold() {
        WallpaperServer.stop()
        held = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress("127.0.0.1", port))
        }
    }

    /** Closes the held port: the waiting calls fail. */
    fun fail() {
        held?.close()
    }

    /** Brings the server back on its port after a hold. */
    fun release() {
        held?.let {
            it.close()
            held = null
            WallpaperServer.start(port)
        }
    }
}
