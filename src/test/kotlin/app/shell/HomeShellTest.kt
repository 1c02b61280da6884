/*
 * Drives the home screen through MainActivity: tab row, pager, drawer, pull to refresh,
 * favourites, dialogs and exit. The chain runs ServerRule, then freshState, then the activity, so
 * AppState is reset before each launch. Nodes are matched by structure and semantics (a role, an
 * action, an ancestor) rather than by tags. waitUntil also advances the main looper's clock on
 * each poll, so delayed work posted by the view models can run. shown reads the list the current
 * grid page shows from the activity's view model.
 */
package app.shell

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.Lifecycle
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.WallpaperApplication
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.core.utils.TabType
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import feature.home.random.RandomContent
import feature.home.random.ShowData
import host.wallpaperserver.WallpaperServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ServerRule
import java.time.Duration

/** The home screen, its tabs, drawer and dialogs, driven through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /** AppState outlives the activity: every test starts on the Categories tab with no dialog open. */
    private val freshState = object : ExternalResource() {
        override fun before() {
            // TabType.HOME is the tab the first test finds titled Categories.
            AppState.updateTabType(TabType.HOME)
            AppState.toggleRatingDialog(false)
            AppState.toggleTimerDialog(false)
            // The three dialog flags are separate, so each is closed on its own.
            AppState.toggleExitDialog(false)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(freshState).around(compose)

    /**
     * The Role.Tab check matters because the same text also appears as the screen title.
     */
    private fun tab(title: String) = hasText(title) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    /**
     * Drawer entries are clickable nodes with no role, which leaves out tabs and other
     * role-bearing controls.
     */
    private val drawerItem = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)
    /**
     * The pager is the one node offering PageRight.
     */
    private val pager = SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight)
    private val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)

    /**
     * Counts at least count matches in the unmerged tree, so nodes merged into a parent still
     * count.
     */
    private fun waitFor(matcher: SemanticsMatcher, count: Int = 1) = waitUntil {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size >= count
    }

    /** Also moves the main looper's clock, for the delays the view models post there. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(5_000) {
        // Each poll runs what falls due in the next 50 ms of looper time, so a longer posted delay
        // needs several polls to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** The list the current grid page shows (the pages hand it to the shared view model). */
    private val shown: List<WallpapersResponse> get() = compose.activity.viewModelLazy.value.wallpapers.value

    /**
     * The drawer list and the grid both offer ScrollToIndex; their ancestor tells them apart: a
     * pane title for the drawer sheet, the pager for the grid.
     */
    private val drawerList = SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex) and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))
    private val grid = SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex) and hasAnyAncestor(pager)

    /**
     * Scrolls the tab into view first, since it may lie outside the visible part of the tab row.
     */
    private fun clickTab(title: String) = compose.onNode(tab(title)).performScrollTo().performClick()

    private fun openDrawerItem(label: String) {
        compose.onNode(hasContentDescription("Menu")).performClick()
        // The drawer is scrolled to the label, then the clickable item holding it is clicked, not
        // just the text node.
        compose.onNode(drawerList).performScrollToNode(hasText(label))
        compose.onNode(hasText(label) and drawerItem).performClick()
        compose.waitForIdle()
    }

    @Test
    fun startsOnTheHomeScreenWithTheCategories() {
        // At least five clickable tiles inside the pager mean the categories have loaded.
        waitFor(hasClickAction() and hasAnyAncestor(pager), 5)
        // The title over the tab of the same name.
        compose.onAllNodes(hasText("Categories"), useUnmergedTree = true).assertCountEquals(2)
        compose.onNode(hasContentDescription("Filled.Search")).assertExists()
        compose.onNode(hasContentDescription("Filled.Refresh")).assertExists()
        listOf("Categories", "Popular", "Random", "Favorites").forEach { compose.onNode(tab(it)).assertExists() }
    }

    @Test
    fun tabsSwipesAndTheDrawerMoveThePager() {
        clickTab("Popular")
        waitUntil { AppState.tabType.value == TabType.POPULAR }
        // A left swipe moves one page on, from Popular to Random.
        compose.onNode(pager).performTouchInput { swipeLeft() }
        waitUntil { AppState.tabType.value == TabType.RANDOM }
        // The tab name follows the page as well as the tab type.
        assertEquals("Random", AppState.tabName.value)

        openDrawerItem("Favorites")
        waitFor(hasText("Liked Wallpapers will appear here"))
        assertEquals(TabType.FAVORITE, AppState.tabType.value)
        openDrawerItem("Popular")
        waitUntil { AppState.tabType.value == TabType.POPULAR }

        // The pager follows AppState as well.
        AppState.updateTabType(TabType.FAVORITE)
        waitFor(hasText("Liked Wallpapers will appear here"))
    }

    @Test
    fun popularAndRandomLoadPageByPageAndRefresh() {
        // Holds the previous tab's list, so the wait can tell the new tab's list apart from it.
        var before = shown
        for (title in listOf("Popular", "Random")) {
            clickTab(title)
            // Page 0, then page 1 at once, since the first page's end is on screen.
            waitUntil { shown != before && shown.size == 20 }
            waitFor(grid)
            // Index 19 is the last of the first twenty, which brings in the next page and grows
            // the list to 25, all with distinct ids.
            compose.onNode(grid).performScrollToIndex(19)
            waitUntil { shown.size == 25 }
            assertEquals(25, shown.map { it.id }.toSet().size)
            // Pull to refresh starts again from page 0, replacing the list (and page 1 follows).
            waitFor(grid)
            // Back to the top first, so the downward swipe acts as a pull.
            compose.onNode(grid).performScrollToIndex(0)
            compose.onNode(grid).performTouchInput { swipeDown() }
            // The pull reloads page 0 and the next page follows, giving 20 again.
            waitUntil { shown.size == 20 }
            before = shown
        }
        // A failed refresh leaves no spinner behind.
        WallpaperServer.stop()
        // The pull goes to the Random grid, which is still on screen, while the server is down.
        compose.onNode(grid).performTouchInput { swipeDown() }
        waitUntil { compose.onAllNodes(spinner, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aPullIsTakenAgainAfterALoadThatEndedBetweenFrames() {
        // The view model's loading flag went up and down before a frame saw it: `loading` stays false.
        var pulls = 0
        // The activity's content is replaced by RandomContent alone, so no view model is involved
        // and the pull callback only counts.
        compose.runOnUiThread {
            compose.activity.setContent {
                // loading and refreshing are both passed as false, and the pull lambda increments
                // pulls.
                RandomContent(ShowData(listOf(WallpapersResponse(id = "w01"))), {}, false, false, { pulls++ }, {}) { _, _, _ -> }
            }
        }
        // Each pull must reach the callback and leave no spinner, so the second one is taken too.
        repeat(2) {
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex)).performTouchInput { swipeDown() }
            waitUntil { compose.onAllNodes(spinner, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        }
        assertEquals(2, pulls)
    }

    @Test
    fun favoritesShowTheStoredOnesAfterAResumeAndAPull() {
        clickTab("Favorites")
        waitFor(hasText("Liked Wallpapers will appear here"))
        // The favourites are written straight through the repository while the tab is showing, so
        // only a reload can show them.
        val favorites = (compose.activity.application as WallpaperApplication).favoriteRepository
        // A full first page of ten.
        runBlocking { (1..10).forEach { favorites.setFavorite(WallpapersResponse(id = "w%02d".format(it), isFavorite = true)) } }
        // Moving to STARTED and back to RESUMED pauses and resumes the activity; that resume is
        // what reloads the favourites.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor(grid)
        compose.onNode(hasText("Liked Wallpapers will appear here")).assertDoesNotExist()
        // A pull reloads that first page: the ten stay.
        compose.onNode(grid).performTouchInput { swipeDown() }
        // Waits for the grid to be back and for no spinner, so the pull has finished before the
        // empty text is checked.
        waitUntil {
            compose.onAllNodes(grid).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(spinner, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
        }
        compose.onNode(hasText("Liked Wallpapers will appear here")).assertDoesNotExist()
    }

    @Test
    fun drawerOpensTheStoreTheRatingAndTheTimer() {
        compose.onNode(hasContentDescription("Menu")).performClick()
        compose.onNode(hasContentDescription("Main app icon")).assertExists()
        openDrawerItem("More apps")
        // More apps opens a store listing whose link contains details?id=.
        assertTrue(shadowOf(compose.activity.application).nextStartedActivity.data.toString().contains("details?id="))

        openDrawerItem("Rate us")
        // Two stars ends in a thank-you toast and closes the dialog, while four stars opens a view
        // intent, also closing it.
        compose.onNode(hasContentDescription("2 stars")).performClick()
        compose.onNode(hasText("Submit")).performClick()
        compose.waitForIdle()
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast())
        compose.onNode(hasText("Submit")).assertDoesNotExist()
        openDrawerItem("Rate us")
        compose.onNode(hasContentDescription("4 stars")).performClick()
        compose.onNode(hasText("Submit")).performClick()
        compose.waitForIdle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(compose.activity.application).nextStartedActivity.action)
        compose.onNode(hasText("Submit")).assertDoesNotExist()

        // With no favourites, Auto wallpaper only shows a toast; with one, it opens its dialog.
        AppState.updateFavWallpaperCount(0)
        openDrawerItem("Auto wallpaper")
        assertEquals("Add some wallpapers to your favorite first!", ShadowToast.getTextOfLatestToast())
        AppState.updateFavWallpaperCount(1)
        openDrawerItem("Auto wallpaper")
        // The dialog's title text is found under a dialog ancestor, not the drawer entry of the
        // same name.
        compose.onNode(hasText("Auto wallpaper") and hasAnyAncestor(isDialog()), useUnmergedTree = true).assertExists()
    }

    @Test
    fun backOnHomeAsksAndExitFinishes() {
        // Back on the home screen asks before closing instead of finishing straight away.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNode(hasText("Do you want to close the app?")).assertExists()
        compose.onNode(hasText("Exit") and hasClickAction()).performClick()
        compose.waitForIdle()
        // Confirming Exit finishes the activity.
        assertTrue(compose.activity.isFinishing)
    }
}
