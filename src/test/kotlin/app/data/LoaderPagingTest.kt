package app.data

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evmelin.wallpaper.walls.and.paper.core.utils.PostType
import connectivity.ConnectivityManagerService
import data.WallpapersRepository
import di.NetworkModule
import home.popular.Refresh
import home.popular.PopularViewModel
import home.popular.ShowData
import home.popular.ShowError
import home.popular.LoadNextPage
import host.wallpaperserver.WallpaperServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ServerRule
import java.time.Duration

/** The Popular loader against the server stand-in: page 0 replaces, later pages append without repeats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoaderPagingTest {
    @get:Rule
    val server = ServerRule()

    private val api by lazy { NetworkModule.run { provideWallpaperApi(provideRetrofit(provideOkHttpClient())) } }
    private val params = mapOf("appId" to "YOUR_APP_ID", "page" to 0)

    private fun PopularViewModel.await(condition: PopularViewModel.() -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun laterPagesAppendWithoutRepeatsAndPageZeroReplaces() {
        val viewModel = PopularViewModel(WallpapersRepository(api), ConnectivityManagerService(ApplicationProvider.getApplicationContext()))
        viewModel.await { state.value is ShowData && wallpapers.value.size == 10 }
        val firstPage = viewModel.wallpapers.value

        // Shares lift the first wallpaper of page 1 above the last of page 0, so the server's
        // page 1 now starts with a wallpaper already shown.
        val nextPage = runBlocking { api.popularWallpapers(params + ("page" to 1)) }
        repeat(firstPage.last().downloads - nextPage.first().downloads + 1) {
            runBlocking { api.action(mapOf("id" to nextPage.first().id, "type" to PostType.TYPE_ZERO.name)) }
        }
        viewModel.onEvent(LoadNextPage)
        viewModel.await { wallpapers.value.size == 19 && !refreshing.value }
        val ids = viewModel.wallpapers.value.map { it.id }
        assertEquals(ids.distinct(), ids)
        assertEquals(firstPage.map { it.id }, ids.take(10))

        viewModel.onEvent(Refresh)
        val pageZero = runBlocking { api.popularWallpapers(params) }.map { it.id }
        viewModel.await { wallpapers.value.size == 10 && !loading.value }
        assertEquals(pageZero, viewModel.wallpapers.value.map { it.id })

        // A pull while the next page is still on its way starts again from page 0; whichever
        // result comes last, the pages shown and the one asked for next follow on without a gap.
        viewModel.onEvent(LoadNextPage)
        viewModel.onEvent(Refresh)
        viewModel.await { !loading.value && !refreshing.value }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val shownBefore = viewModel.wallpapers.value.size
        viewModel.onEvent(LoadNextPage)
        viewModel.await { wallpapers.value.size > shownBefore && !refreshing.value }
        val shown = viewModel.wallpapers.value.map { it.id }
        val pages = (0 until (shown.size + 9) / 10).flatMap { runBlocking { api.popularWallpapers(params + ("page" to it)) } }
        assertEquals(pages.map { it.id }, shown)

        // A failed page clears both spinners.
        WallpaperServer.stop()
        viewModel.onEvent(LoadNextPage)
        viewModel.await { state.value is ShowError }
        assertFalse(viewModel.loading.value || viewModel.refreshing.value)
    }
}
