/*
 * Drives the settings screen through MainActivity's drawer. The RuleChain puts ServerRule outside
 * the compose rule, so the server is up before the activity launches and outlives it. Intents
 * started by the rows are read back from Robolectric's shadow of the application. The dark theme
 * lives in AppState, which is shared across tests, so lightAgain resets it after each one.
 */
package app.settings

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.WallpaperApplication
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ServerRule

/** The settings screen through MainActivity: its rows, their intents and the dark theme. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(compose)

    /**
     * A getter, because the activity exists only once the rule has launched it.
     */
    private val app get() = compose.activity.application as WallpaperApplication

    @After
    fun lightAgain() = AppState.updateTheme(false)

    private fun openSettings() {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Settings").performClick()
        // Privacy policy is a row only settings has, so seeing it means the screen is up.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Privacy policy").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun settingsOpenFromTheDrawerAndBackReturns() {
        openSettings()
        listOf("Go Pro", "Share", "Privacy policy", "Support").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // Back leaves settings and lands where the Categories text shows again.
        assertTrue(!shown("Privacy policy") && shown("Categories"))
    }

    @Test
    fun rowsStartTheirIntentsAndProStaysUnpaid() {
        openSettings()
        // The shadow records activities started from the application, and nextStartedActivity
        // hands them out in order, giving null when none is left.
        val started = shadowOf(app)
        compose.onNodeWithText("Share").performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        compose.onNodeWithText("Privacy policy").performClick()
        val browser = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.data!!.scheme!!.startsWith("http"))
        compose.onNodeWithText("Support").performClick()
        assertEquals("mailto", started.nextStartedActivity.data!!.scheme)
        compose.onNodeWithText("Go Pro").performClick()
        // Go Pro starts no activity at all.
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun darkSwitchChangesTheThemeAtOnceAndIsRestoredAtStart() {
        openSettings()
        // The dark switch is the only toggleable node on the screen.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(5_000) { AppState.isDarkTheme().value }
        // The extra row follows the stored value, so it shows once the choice is written.
        compose.waitUntil(5_000) { shown("Wallpapers") }
        // The choice is also stored, not just applied.
        assertTrue(runBlocking { app.dataManager.preferencesHolder.darkMode.first() })

        // A new process starts light; the application's start reads the stored choice back.
        AppState.updateTheme(false)
        // Calling onCreate again on the same application replays start-up, which must read the
        // stored choice and turn the theme dark.
        app.onCreate()
        compose.waitUntil(5_000) { AppState.isDarkTheme().value }
    }
}
