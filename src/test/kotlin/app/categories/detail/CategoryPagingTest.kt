/*
 * Tests the category view model on its own, with a fake API whose pages sit in a mutable map that
 * a test can change between calls. A view model starts on page 0 as soon as it is built, and
 * onSendEvent asks for further pages or a reset. waitFor polls the page counter or state while
 * running the main looper, where results land. The asked list records each category and page
 * requested, so the tests can check that a reset goes back to page 0 and that a failed page is
 * asked for again.
 */
package app.categories.detail

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.data.WallpaperApi
import app.data.WallpaperRepository
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import connectivity.ConnectivityManagerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

/** The category view model's paging rules, on pages that overlap and a server that can fail. */
@RunWith(RobolectricTestRunner::class)
class CategoryPagingTest {
    /**
     * Only ids are set; the tests compare ids alone, so the other fields keep their defaults.
     */
    private fun wallpapers(vararg ids: String) = ids.map { WallpapersResponse(it) }

    /** Answers category pages from [pages]; a missing page is a failed call. Asked pages go to [asked]. */
    private class Pages(val pages: MutableMap<Int, List<WallpapersResponse>>) : WallpaperApi {
        val asked = mutableListOf<Pair<Any?, Any?>>()
        override suspend fun categoryWallpapers(params: Map<String, Any>): List<WallpapersResponse> {
            // Recorded before the lookup, so a page that then throws still counts as asked.
            asked += params["cat"] to params["page"]
            // The page value is used as the key as it arrives, so it matches only when the view
            // model passes an Int.
            return pages[params["page"]] ?: throw IOException("no page")
        }
        /**
         * Only category pages are served here; any other call throws, which fails the test if the
         * view model makes it.
         */
        override suspend fun randomWallpapers(params: Map<String, Any>) = error("not used")
        override suspend fun popularWallpapers(params: Map<String, Any>) = error("not used")
        override suspend fun categories(appId: String) = error("not used")
        override suspend fun search(appId: String, search: String, page: Int) = error("not used")
        override suspend fun favorite(fields: Map<String, Any>) = error("not used")
        override suspend fun action(fields: Map<String, Any>) = error("not used")
    }

    /**
     * The category arrives as JSON in saved state; the asked list shows its name, not its id,
     * reaching the API as cat.
     */
    private fun viewModel(api: Pages) = WallpaperHomeViewModel(
        SavedStateHandle(mapOf("category" to """{"id":"1","name":"Nature"}""")),
        WallpaperRepository(api),
        ConnectivityManagerService(ApplicationProvider.getApplicationContext()),
    )

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // Between looper runs the sleep gives background work time to finish; the assert after the
        // loop turns a timeout into a failure instead of a silent pass.
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun pagesAppendWithoutRepeatsAndAResetStartsOver() {
        // The pages overlap on b, so appending must drop the repeat: a, b plus b, c gives a, b, c.
        val api = Pages(mutableMapOf(0 to wallpapers("a", "b"), 1 to wallpapers("b", "c")))
        val viewModel = viewModel(api)
        waitFor { viewModel.page == 1 }
        viewModel.onSendEvent(second = true)
        waitFor { viewModel.page == 2 }
        assertEquals(listOf("a", "b", "c"), (viewModel.homeState.value as ShowData).data.map { it.id })

        // Page 0 is changed before the reset, so a list of just d can only come from page 0
        // replacing everything.
        api.pages[0] = wallpapers("d")
        viewModel.onSendEvent(first = true)
        waitFor { viewModel.page == 1 }
        assertEquals(listOf("d"), (viewModel.homeState.value as ShowData).data.map { it.id })
        // Three calls: pages 0 and 1, then 0 again for the reset, each with the category's name.
        assertEquals(listOf("Nature" to 0, "Nature" to 1, "Nature" to 0), api.asked)
    }

    @Test
    fun aFailedPageShowsNoDataAndIsAskedForAgain() {
        // Only page 0 exists, so the request for page 1 throws.
        val api = Pages(mutableMapOf(0 to wallpapers("a")))
        val viewModel = viewModel(api)
        waitFor { viewModel.page == 1 }
        viewModel.onSendEvent(second = true)
        waitFor { viewModel.homeState.value is EmptyState }
        // The counter stays at 1 after the failure, so the retry asks for page 1 again instead of
        // skipping it.
        assertEquals(1, viewModel.page)
        api.pages[1] = wallpapers("b")
        viewModel.onSendEvent(second = true)
        waitFor { viewModel.page == 2 }
        // a from page 0 survives the failure, and b is appended after it.
        assertEquals(listOf("a", "b"), (viewModel.homeState.value as ShowData).data.map { it.id })
        assertEquals(listOf(0, 1, 1), api.asked.map { it.second })
    }
}
