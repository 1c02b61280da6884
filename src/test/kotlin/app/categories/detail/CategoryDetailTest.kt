/*
 * Drives the category screen through MainActivity, opening a category the way a home category row
 * does. The tests then check the title, the wallpaper tiles, the view model's paging, the viewer
 * it hands a list to, and the way back. Loading is asynchronous, so the helpers poll semantics
 * nodes or view model state instead of asserting once. viewModelOf and settled read the view model
 * from the current back stack entry, so they only make sense after open has navigated and while
 * the category screen is on top.
 */
package app.categories.detail

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.navigation.HomeActionLambda
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ClassServer
import testing.appNavController
import testing.viewerModel

/** The category screen, opened from the home screen as a category row does, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CategoryDetailTest {
    /**
     * The rule launches MainActivity before each test, so every test starts on the home screen
     * with its own navigation controller.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun releaseServer() = server.release()

    /**
     * Its third field is the text the screen shows as its title, as the first test asserts.
     */
    private val nature = Categories("1", "Nature", "Forests, lakes and mountains")
    /**
     * Nature's ids in server order, as pages 0 and 1 together return them; the paging and viewer
     * tests compare whole lists against this.
     */
    private val natureIds = listOf("w01", "w02", "w03", "w04", "w05")

    /** A category row's tap: HomeActionLambda kind 1, through the ads stand-in to the category route. */
    private fun open(category: Categories): NavHostController {
        val nav = compose.appNavController()
        // The action navigates, so it runs on the UI thread; waitForIdle then lets navigation and
        // the first composition finish before the caller queries nodes.
        compose.runOnUiThread { HomeActionLambda(nav, 1).invoke(category) }
        compose.waitForIdle()
        return nav
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of throwing when nothing matches, which is
     * what lets it sit inside waitUntil.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Wallpaper tiles expose their titles as content descriptions, so tiles are found this way
     * rather than by text; this is a one-shot check that callers wrap in waitUntil.
     */
    private fun shown(description: String) =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    private fun spinnerShown() =
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

    /**
     * The lookup is scoped to the entry on top of the back stack, so it returns the instance the
     * category screen already uses; the !! throws if the stack is empty.
     */
    private fun viewModelOf(nav: NavHostController) =
        ViewModelProvider(nav.currentBackStackEntry!!)[WallpaperHomeViewModel::class.java]

    /** Pages 0 and 1 have been asked for and answered. */
    private fun settled(viewModel: WallpaperHomeViewModel) =
        compose.waitUntil(5_000) { viewModel.page == 2 && !viewModel.loading.value }

    @Test
    fun aCategoryOpensWithItsTitleAndFirstPage() {
        // The title and the Back arrow come with the first composition, while the tiles need the
        // server's answer and are polled.
        val nav = open(nature)
        compose.onNodeWithText("Forests, lakes and mountains").assertExists()
        compose.onNodeWithContentDescription("Back").assertExists()
        compose.waitUntil(5_000) { shown("Misty Forest") }
        // currentDestination reports the graph's route pattern with its placeholder, not the
        // filled-in argument.
        assertEquals("categories?category={category}", nav.currentDestination?.route)
        compose.waitUntil(5_000) { listOf("Mountain Lake", "Autumn Path", "Desert Dunes", "Green Valley").all { shown(it) } }
        // Checked only after the other four tiles are in, so this absence is not just a slow load.
        assertFalse(shown("Night Skyline"))
    }

    @Test
    fun theSpinnerShowsUntilTheAnswerAndNoDataWhenItFails() {
        // The server is held before opening, so the spinner is still up when it is checked; fail
        // is set only after that check.
        server.hold()
        open(nature)
        assertTrue(spinnerShown())
        server.fail()
        waitForText("No Data")
        // Checked once No Data is on screen, so the spinner must be gone in that same state.
        assertFalse(spinnerShown())
    }

    @Test
    fun aCategoryWithoutWallpapersShowsNoData() {
        // A category with no wallpapers ends on the same No Data text as a failed call.
        open(Categories("9", "Empty", "Nothing here"))
        waitForText("No Data")
    }

    @Test
    fun theNextPageLoadsNearTheEndAndAPullReloadsPageZero() {
        val nav = open(nature)
        compose.waitUntil(5_000) { shown("Misty Forest") }
        val viewModel = viewModelOf(nav)
        // All five fit on screen, so the grid asks for page 1 at once; the server has none there.
        settled(viewModel)
        // Page 0's five ids in order and nothing more: page 1 came back empty and appended
        // nothing.
        assertEquals(natureIds, viewModel.uiState.value.map { it.id })

        // A list from before the pull, which page 0 replaces.
        compose.runOnUiThread {
            // first() relies on page 0 having delivered at least one wallpaper, which settled
            // ensured; copy keeps that wallpaper's other fields.
            viewModel.uiState.value = listOf(viewModel.uiState.value.first().copy(id = "old", title = "Old"))
            // homeState is what the screen draws, so without this the grid would keep showing the
            // five tiles even though uiState changed.
            viewModel.homeState.value = ShowData(viewModel.uiState.value)
        }
        compose.waitUntil(5_000) { shown("Old") }
        // The swipe targets the scrollable grid holding the Old tile, so the pull reaches the grid
        // and not another scrollable node.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasContentDescription("Old")))
            .performTouchInput { swipeDown() }
        // Old must vanish and Misty Forest return, which shows that page 0 replaced the list
        // instead of appending to it.
        compose.waitUntil(5_000) { !shown("Old") && shown("Misty Forest") }
        assertEquals(natureIds, viewModel.uiState.value.map { it.id })
    }

    @Test
    fun aTappedWallpaperOpensTheViewerOnThatListAtThatIndex() {
        val nav = open(nature)
        compose.waitUntil(5_000) { shown("Autumn Path") }
        // Waiting for both pages first means the list handed to the viewer is complete and not
        // still growing.
        settled(viewModelOf(nav))
        // Autumn Path is third in natureIds, which gives the index 2 and the id w03 asserted
        // below.
        compose.onNodeWithContentDescription("Autumn Path").performClick()
        // The viewer's navigation is posted to the main looper, which waitForIdle runs.
        compose.waitForIdle()
        assertEquals("wallpapers?data={data}", nav.currentDestination?.route)
        val model = nav.viewerModel()!!
        assertEquals(natureIds, model.wallpapers.map { it.id })
        assertEquals(2, model.index)
        assertEquals("w03", model.selectedItem?.id)
        // The viewer learns which tab it came from and gets the opened category as a one-element
        // list.
        assertEquals(TabType.CATEGORIES, model.tabType)
        assertEquals(listOf(nature), model.categories)
    }

    @Test
    fun backReturnsHome() {
        val nav = open(nature)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitUntil(5_000) { nav.currentDestination?.route == "home" }
        // The search icon shows the home top bar has been composed, not just that the route
        // changed.
        compose.onNodeWithContentDescription("Filled.Search").assertExists()
    }

    /**
     * As a class rule the server is set up once around the whole class and shared by every test;
     * releaseServer calls release on it after each test.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = ClassServer()
    }
}
