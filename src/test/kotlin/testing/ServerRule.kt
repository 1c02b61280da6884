package testing

import host.wallpaperserver.WallpaperServer
import org.junit.rules.ExternalResource

/** Runs the wallpapers server stand-in on a free port and points the app's `wallpaper.server` setting at it. */
class ServerRule : ExternalResource() {
    override fun before() {
        System.setProperty("wallpaper.server", WallpaperServer.start(0))
    }

    override fun after() {
        WallpaperServer.stop()
        System.clearProperty("wallpaper.server")
    }
}
