/*
 * Drives the search screen through MainActivity, opened from the home screen's search icon. Text
 * goes into the one node with a set-text action, and results appear as tiles named by wallpaper
 * title. The "Search using keyword" text is the placeholder, and it shows when there is no query,
 * no match or a failed call. The server is shared by the class, so each test sets hold or fail
 * itself, and releaseServer runs after every test.
 */
package app.feature

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import com.evmelin.wallpaper.walls.and.paper.MainActivity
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

/** Search, opened from the home screen's search button, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun releaseServer() = server.release()

    /** The wallpapers whose title or keywords hold "forest", in the server's order. */
    private val forest = listOf("w01", "w22", "w24")

    private fun openSearch(): NavHostController {
        val nav = compose.appNavController()
        // "Filled.Search" is the description the search icon carries; waitForIdle lets the
        // navigation finish before the route is read.
        compose.onNodeWithContentDescription("Filled.Search").performClick()
        compose.waitForIdle()
        return nav
    }

    /**
     * performTextInput adds to the field's current text, so the test that changes the query uses
     * performTextReplacement instead.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    private fun shown(description: String) =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    private fun placeholderShown() = compose.onAllNodesWithText("Search using keyword").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theSearchScreenOpensWithItsBarAndPlaceholder() {
        val nav = openSearch()
        assertEquals("search", nav.currentDestination?.route)
        compose.onNodeWithText("Search").assertExists()
        compose.onNodeWithText("Search using keyword").assertExists()
        compose.onNodeWithContentDescription("Back").assertExists()
        // onNode also fails if more than one node has a set-text action, so this pins the screen
        // to a single field.
        compose.onNode(hasSetTextAction()).assertExists()
    }

    @Test
    fun aWordFindsItsWallpapersAndAWordWithoutMatchesShowsThePlaceholder() {
        openSearch()
        type("forest")
        compose.waitUntil(5_000) { shown("Misty Forest") && shown("Red Fox") && shown("Deer at Dawn") }
        assertFalse(shown("Mountain Lake"))
        assertFalse(placeholderShown())

        // Replacing avoids input that appends and would give "forestzzz".
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        compose.waitUntil(5_000) { placeholderShown() }
        assertFalse(shown("Misty Forest"))
    }

    @Test
    fun twoLettersSearchOnlyWhenSubmitted() {
        openSearch()
        // A search would replace the placeholder at once (its state turns to loading on this thread).
        type("ow")
        compose.waitForIdle()
        // Two typed letters leave the placeholder up, so they started no search; only the IME
        // action submits them.
        assertTrue(placeholderShown())
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(5_000) { shown("Snow Owl") }
    }

    @Test
    fun theSpinnerShowsWhileTheServerAnswersAndAFailureShowsThePlaceholder() {
        openSearch()
        // Held after the screen opens but before typing, so the held call is the one the query
        // starts.
        server.hold()
        type("forest")
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty())
        // While the call is held, the spinner is shown and the placeholder is not.
        assertFalse(placeholderShown())
        server.fail()
        compose.waitUntil(5_000) { placeholderShown() }
    }

    @Test
    fun aTappedResultOpensTheViewerOnTheResultsAtThatIndex() {
        val nav = openSearch()
        type("forest")
        compose.waitUntil(5_000) { shown("Red Fox") }
        // The results are read from the activity's shared view model and must equal the forest ids
        // in the server's order.
        assertEquals(forest, compose.activity.viewModelLazy.value.wallpapers.value.map { it.id })

        // Red Fox is second in the results, which gives index 1 and id w22 below; the viewer
        // opened from search also has enabled off.
        compose.onNodeWithContentDescription("Red Fox").performClick()
        // The viewer's navigation is posted to the main looper, which waitForIdle runs.
        compose.waitForIdle()
        assertEquals("wallpapers?data={data}", nav.currentDestination?.route)
        val model = nav.viewerModel()!!
        assertEquals(forest, model.wallpapers.map { it.id })
        assertEquals(1, model.index)
        assertEquals("w22", model.selectedItem?.id)
        assertFalse(model.enabled)
    }

    @Test
    fun backReturnsHome() {
        val nav = openSearch()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitUntil(5_000) { nav.currentDestination?.route == "home" }
        compose.onNodeWithContentDescription("Filled.Search").assertExists()
    }

    /**
     * Set up once around the class and shared by all its tests.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = ClassServer()
    }
}
