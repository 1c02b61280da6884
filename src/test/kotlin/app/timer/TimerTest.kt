/*
 * Robolectric tests drive MainActivity's timer dialog as a user would, then build TimerService by
 * hand, because Robolectric records a started service but doesn't run it. In the service tests,
 * the main looper's clock is advanced by whole intervals so the countdown fires. The results are
 * read back from WallpaperManager's wallpaper ids and from the app's DataStore preferences.
 * AppState's flags and TimerService.instance live for the whole process, so each test resets them
 * afterwards.
 */
package app.timer

import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.WallpaperApplication
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.services.timer.TimerService
import androidx.datastore.preferences.core.edit
import data.PreferencesHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ServerRule
import java.time.Duration

/** The auto wallpaper: the timer dialog through MainActivity, and the service it starts. */
@RunWith(RobolectricTestRunner::class)
class TimerTest {
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * ServerRule is the outer rule, so it is started before the compose rule launches MainActivity
     * and is stopped only after the activity is gone.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(compose)

    /**
     * A getter, so each use reads the application of the activity now running.
     */
    private val app get() = compose.activity.application as WallpaperApplication

    @After
    fun closeDialog() {
        // The dialog flag lives in AppState for the whole process; left on, the next test would
        // start with the dialog open.
        AppState.toggleTimerDialog(false)
        TimerService.instance = null
    }

    private fun addFavourites(vararg ids: String) = runBlocking {
        val base = System.getProperty("wallpaper.server")
        ids.forEach { app.favoriteRepository.setFavorite(WallpapersResponse(id = it, image = "${base}images/$it.png", isFavorite = true)) }
        // The count is compared with ids.size, so the call expects no favourites to be stored
        // beforehand.
        compose.waitUntil(5_000) { AppState.favWallpaperCount.value == ids.size }
    }

    /** The service's posts and coroutines run on the main looper, which waiting alone does not drain. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // idle() runs only what is due now and leaves the clock alone, so the countdown's delayed
        // ticks still need idleFor.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Fetching over all nodes returns an empty list when nothing matches, where onNodeWithText
     * would fail the test.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * first() blocks for the DataStore's current snapshot.
     */
    private fun prefs() = runBlocking { app.dataManager.preferencesHolder.dataStore.data.first() }

    /**
     * The id changes whenever a wallpaper is set for that flag, so a change in it shows that a set
     * happened.
     */
    private fun wallpaperId(which: Int) = WallpaperManager.getInstance(app).getWallpaperId(which)

    @Test
    fun theDialogOpensOnlyWithFavourites() {
        // Starts from no favourites; the refresh icon then shows a toast instead of the dialog.
        compose.waitUntil(5_000) { AppState.favWallpaperCount.value == 0 }
        compose.onNodeWithContentDescription("Filled.Refresh").performClick()
        assertEquals("Add some wallpapers to your favorite first!", ShadowToast.getTextOfLatestToast())
        assertTrue(!shown("15 min"))

        addFavourites("w01")
        compose.onNodeWithContentDescription("Menu").performClick()
        // The drawer's list is found as the scrollable node that holds "Rate us", and it is
        // scrolled until "Auto wallpaper" is composed.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Rate us")))
            .performScrollToNode(hasText("Auto wallpaper"))
        compose.onNodeWithText("Auto wallpaper").performClick()
        compose.waitUntil(5_000) { shown("15 min") }
    }

    @Test
    fun aChoiceStartsTheServiceThatSetsTheNextFavourite() {
        addFavourites("w01", "w02")
        compose.onNodeWithContentDescription("Filled.Refresh").performClick()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Home screen").performClick()
        // Lock screen is tapped last, and the checks below expect only the lock wallpaper to
        // change.
        compose.onNodeWithText("Lock screen").performClick()
        compose.onNodeWithText("30 min").performClick()
        // peek leaves the intent queued, so the next line can still take it.
        until { shadowOf(app).peekNextStartedService() != null }
        val intent: Intent = shadowOf(app).nextStartedService
        assertEquals(TimerService::class.java.name, intent.component!!.className)
        assertEquals("Congratulations! Your wallpaper will change automatically", ShadowToast.getTextOfLatestToast())
        assertEquals(30, prefs()[PreferencesHolder.TIMER_MINUTES])

        val home = wallpaperId(WallpaperManager.FLAG_SYSTEM)
        val lock = wallpaperId(WallpaperManager.FLAG_LOCK)
        // Built from the captured intent, so the service runs with the dialog's extras.
        val service = Robolectric.buildService(TimerService::class.java, intent).create().startCommand(0, 0).get()
        // A remaining time of 30 shows that the countdown has begun.
        until { service.remainingMinutes == 30 }
        // Moves the clock by a whole interval so the timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        until { wallpaperId(WallpaperManager.FLAG_LOCK) != lock }
        assertEquals(home, wallpaperId(WallpaperManager.FLAG_SYSTEM))
        assertEquals(1, prefs()[PreferencesHolder.TIMER_INDEX])

        // Another interval while it runs replaces the countdown; switching it off stops the service.
        compose.onNodeWithText("15 min").performClick()
        // The running service picks up the new interval without being started again.
        until { service.remainingMinutes == 15 }
        compose.onNode(isToggleable()).performClick()
        until { shadowOf(service).isStoppedBySelf }
        assertNull(service.countDownTimer)
    }

    @Test
    fun anIndexPastAShrunkenListStartsTheRoundAgain() {
        // Index 3 over two favourites sets the second, and the round goes on from there.
        addFavourites("w01", "w02")
        runBlocking {
            app.dataManager.preferencesHolder.dataStore.edit {
                it[PreferencesHolder.TIMER_MINUTES] = 15
                it[PreferencesHolder.TIMER_INDEX] = 3
            }
        }
        // Started without an intent, the service takes its 15 minutes and index 3 from the
        // preferences written above.
        val service = Robolectric.buildService(TimerService::class.java).create().startCommand(0, 0).get()
        until { service.remainingMinutes == 15 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // Index 2 follows the second favourite's index 1, so the round goes on from there instead
        // of starting over at 0.
        until { prefs()[PreferencesHolder.TIMER_INDEX] == 2 }
    }
}
