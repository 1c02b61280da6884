/*
 * Robolectric tests open the viewer from the Popular grid and check sharing, favourites, the
 * detail's controls, wallpaper targets, cropping, saving to the gallery and the storage-permission
 * flow. Results are read back from Robolectric's shadows (wallpapers, content resolver, started
 * activities, toasts), from the Room database and from the server's JSON. The pager composes the
 * edges of its neighbouring pages, so nodes are told apart by their bounds: the middle band for
 * the page shown, the bottom row for the unlabelled buttons. waitUntil moves the main looper's
 * clock 50 ms at each check, so delayed work runs while a condition is polled. Most tests first
 * call openViewer or openDetail, and every helper that reads the pager expects the viewer to be
 * open.
 */
package app.viewer

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.content.FileProvider
import androidx.test.espresso.Espresso
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import com.evmelin.wallpaper.walls.and.paper.core.utils.AppState
import di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import testing.ServerRule
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The viewer, reached from the Popular grid as a user does; results read back from the device. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    /**
     * Launches a fresh MainActivity, and with it a fresh application, for each test.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    companion object {
        // Started before the application, whose singletons take the server's address.
        @JvmField @ClassRule val server = ServerRule()
    }

    /**
     * A getter, so it always follows the current test's activity.
     */
    private val app get() = compose.activity.application

    // Glide and FileProvider keep what they set up (caches, roots) statically, but each test has its
    // own application and data directory.
    @Before
    fun forgetStaticSetUp() {
        // Dropping Glide's singleton makes the next load build Glide again against this test's
        // application.
        Glide.tearDown()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
    /**
     * Read through the getter, so the manager belongs to the current application.
     */
    private val wallpapers get() = WallpaperManager.getInstance(app)

    /** Also moves the main looper's clock, for the delays the view models and Glide post there. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each check moves the clock only 50 ms, so the clock doesn't keep pace with the 10-second
        // real-time limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Any number of matches counts, since the same description can appear on several composed
     * pages.
     */
    private fun waitFor(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** The node with [description] on the page in the middle (the pager shows its neighbours' edges). */
    private fun centred(description: String): SemanticsNodeInteraction {
        val all = compose.onAllNodesWithContentDescription(description)
        // The 100 to 300 band holds only the centre of the middle page's node, since a neighbour's
        // node lies mostly off screen. When no node lies in the band, indexOfFirst gives -1 and
        // the lookup fails.
        return all[all.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.x in 100f..300f }]
    }

    private fun openViewer(title: String = "Night Skyline") {
        // Index 0 is taken because more than one node can carry the text.
        compose.onAllNodesWithText("Popular")[0].performClick()
        // The Favorites page may still show the same wallpaper: tap the one on screen.
        val onScreen = SemanticsMatcher("on screen") { it.boundsInRoot.left >= 0f && it.boundsInRoot.right <= 320f }
        // The same wallpaper can sit on the next page just off screen, so only nodes that lie
        // fully within 0 to 320 count.
        waitFor(hasContentDescription(title) and onScreen)
        compose.onAllNodes(hasContentDescription(title) and onScreen)[0].performClick()
        // The grid's screen has left and the card on the tapped page shows its image.
        waitFor(hasContentDescription("Close"))
        // Exactly one node matching a horizontal pager is left once the home screen's own pager
        // has gone.
        waitUntil { compose.onAllNodes(pagers).fetchSemanticsNodes().size == 1 }
        waitUntil {
            compose.onAllNodesWithContentDescription("Image").fetchSemanticsNodes().any { it.boundsInRoot.center.x in 100f..300f }
        }
    }

    private fun openDetail() {
        openViewer()
        centred("Image").performClick()
        waitFor(hasContentDescription("Preview"))
    }

    /**
     * The horizontal axis range sets the pager apart from vertical lists, which can also scroll to
     * an index.
     */
    private val pagers = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
    /**
     * onNode demands exactly one match, so this is read only after openViewer has waited for that.
     */
    private val pager get() = compose.onNode(pagers)
    /**
     * A horizontal pager reports its pages as the columns of one row, so the column count is the
     * number of pages loaded so far.
     */
    private fun pageCount() = pager.fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].columnCount

    /** The detail's download (options) and apply buttons: the bottom row's buttons without a label. */
    private fun bottomButtons(): List<SemanticsNodeInteraction> {
        // Unlabelled means neither a description nor a text, which leaves out every captioned or
        // described button.
        val unlabelled = hasClickAction() and SemanticsMatcher("no label") {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null && it.config.getOrNull(SemanticsProperties.Text) == null
        }
        val all = compose.onAllNodes(unlabelled)
        // Sorted left to right: the tests tap [0] for the target and Crop choices and [1] to save
        // to the gallery.
        return all.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top > 300f }
            .sortedBy { it.value.boundsInRoot.left }.map { all[it.index] }
    }

    private val base get() = System.getProperty("wallpaper.server")!!
    /**
     * The bytes every shared or saved image is compared against.
     */
    private fun image(id: String) = URL(base + "images/$id-hd.png").readBytes()

    /**
     * Returns ids in the server's order, e.g. "id":"w06" gives w06; only ids of w followed by
     * digits match.
     */
    private fun popularIds() = Regex("\"id\":\"(w\\d+)\"").findAll(URL(base + "wallpapers/popular?pageSize=25").readText())
        .map { it.groupValues[1] }.toList()

    /** The server's share counter for [id] (a share is reported as a download). */
    private fun downloads(id: String) = Regex("\"id\":\"$id\"[^}]*\"downloads\":(\\d+)")
        .find(URL(base + "wallpapers/popular?pageSize=25").readText())!!.groupValues[1].toInt()

    /** Waits for the share sheet and checks that it offers [id]'s image. */
    private fun assertShareSheetWith(id: String) {
        // The storage-permission request on entry is a started activity too.
        var chooser: Intent? = null
        waitUntil {
            // Each check takes started activities off the queue until it reaches a chooser or runs
            // out, so earlier ones, such as the permission request, are dropped.
            chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Compared byte for byte, so the shared file must hold the image exactly as served.
        assertTrue(image(id).contentEquals(app.contentResolver.openInputStream(stream)!!.readBytes()))
    }

    @Test
    fun aGridTapOpensThePagerThereAndItPagesOnFromTheSameSource() {
        openViewer("Night Skyline")
        // The header's share offers the page shown and reports it to the server.
        val shares = downloads("w06")
        compose.onNodeWithDescription("Share").performClick()
        assertShareSheetWith("w06")
        waitUntil { downloads("w06") == shares + 1 }
        // Within 3 of the end the next popular page is appended; the pager moves on into it.
        val loaded = pageCount()
        // Moving within 3 of the last loaded page is what asks for the next popular page.
        pager.performScrollToIndex(loaded - 3)
        waitUntil { pageCount() > loaded }
        // Index loaded is the first page of the appended batch, and its id is looked up at the
        // same position in the server's popular order.
        pager.performScrollToIndex(loaded)
        compose.waitForIdle()
        val next = popularIds()[loaded]
        val shared = downloads(next)
        compose.onNodeWithDescription("Share").performClick()
        assertShareSheetWith(next)
        waitUntil { downloads(next) == shared + 1 }
    }

    @Test
    fun theHeartStoresTheFavouriteAndTheFavoritesTabFollows() {
        openViewer("Night Skyline")
        // The heart's description changes on the tap itself, before the store is written.
        centred("Add to favourites").performClick()
        centred("Remove from favourites").assertExists()
        waitUntil { AppState.favWallpaperCount.value == 1 }
        // Checked in the database as well, not only in the in-memory count.
        assertTrue(isStored("w06"))

        // Closing leads back to the home screen, where the Favorites tab must now list the
        // wallpaper.
        compose.onNodeWithDescription("Close").performClick()
        compose.onAllNodesWithText("Favorites")[0].performClick()
        waitFor(hasContentDescription("Night Skyline"))

        // Opened again from the Popular grid, the heart shows it stored; a tap removes it.
        openViewer("Night Skyline")
        // Opened again, the heart reads "Remove", so it was loaded from storage.
        centred("Remove from favourites").performClick()
        waitUntil { AppState.favWallpaperCount.value == 0 }
        assertFalse(isStored("w06"))
    }

    /**
     * Opens a separate database through the DI module, queries it and closes it, leaving the app's
     * own instance alone.
     */
    private fun isStored(id: String) = runBlocking {
        val database = DatabaseModule.provideDatabase(app)
        DatabaseModule.provideFavoritesDao(database).isFavorite(id).also { database.close() }
    }

    @Test
    fun shareOpensTheShareSheetWithTheImage() {
        openDetail()
        compose.onNodeWithDescription("Share").performClick()
        assertShareSheetWith("w06")
    }

    @Test
    fun theDetailShowsTheImageWithItsControls() {
        openDetail()
        // The detail loads its image on its own, after its controls show.
        waitFor(hasContentDescription("Image"))
        listOf("Image", "Back", "Preview", "Share", "Add to favourites").forEach {
            compose.onNodeWithDescription(it).assertExists()
        }
        // Exactly two unlabelled buttons in the bottom row: the options button and the apply
        // button.
        assertEquals(2, bottomButtons().size)
        // The eye shows the image alone; back closes the top layer first, then the detail.
        compose.onNodeWithDescription("Preview").performClick()
        // The preview layer leaves no Share node at all.
        assertTrue(compose.onAllNodesWithContentDescription("Share").fetchSemanticsNodes().isEmpty())
        Espresso.pressBack()
        // The first back only removes the preview.
        compose.onNodeWithDescription("Share").assertExists()
        Espresso.pressBack()
        waitFor(hasContentDescription("Close"))
    }

    @Test
    fun eachTargetSetsThatWallpaper() {
        openDetail()
        val targets = listOf(
            "Home screen" to listOf(true, false),
            "Lock screen" to listOf(false, true),
            "Home and lock screens" to listOf(true, true),
        )
        for ((choice, expected) in targets) {
            // Bitmaps set by the previous target would otherwise count for this one.
            ShadowWallpaperManager.reset()
            // The progress dialog follows this flag; the set is quick, so its history is kept.
            val progress = CopyOnWriteArrayList<Boolean>()
            // With Unconfined, the collector runs each time a value is emitted, so even a brief
            // true is recorded in the list.
            val watcher = CoroutineScope(Dispatchers.Unconfined).launch {
                AppState.showSettingWallpaperDialog.collect { progress += it }
            }
            bottomButtons()[0].performClick()
            compose.onAllNodesWithText(choice)[0].performClick()
            // false, true, false: the dialog's starting state, then shown, then hidden once the
            // set is done.
            waitUntil { progress == listOf(false, true, false) }
            watcher.cancel()
            // [home set, lock set], compared with the expected pair, with the target's name as the
            // failure message.
            val set = listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).map { shadowOf(wallpapers).getBitmap(it) != null }
            assertEquals(choice, expected, set)
        }
    }

    @Test
    fun cropThenApplySetsTheCroppedBitmap() {
        openDetail()
        bottomButtons()[0].performClick()
        compose.onAllNodesWithText("Crop")[0].performClick()
        // The crop view exists only once the crop screen is shown, so a missing view reads as not
        // ready.
        waitUntil { cropView()?.croppedImage != null }
        val cropped = cropView()!!.croppedImage!!
        compose.onAllNodesWithText("Apply")[0].performClick()
        waitFor(hasText("Home screen"))
        compose.onAllNodesWithText("Home screen")[0].performClick()
        waitUntil { shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        val set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // The wallpaper set has the cropped size, so the crop went through to the apply.
        assertEquals(cropped.width to cropped.height, set.width to set.height)
        assertNotEquals(720 to 1280, set.width to set.height)
        // The choice was Home screen only, so the lock wallpaper stays unset.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK))
    }

    private fun cropView(): CropImageView? = find(compose.activity.window.decorView)

    /**
     * A depth-first search of the view tree; the first CropImageView found wins, and null means
     * none.
     */
    private fun find(view: View): CropImageView? = when (view) {
        is CropImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun applySavesTheImageToTheGallery() {
        val resolver = shadowOf(compose.activity.contentResolver)
        val saved = ByteArrayOutputStream()
        // The first image inserted is expected at id 1, so whatever is written to it goes into
        // saved.
        val file = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        resolver.registerOutputStream(file, saved)
        openDetail()
        bottomButtons()[1].performClick()
        // Written off the main thread; the toast follows.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wallpaper saved to gallery", ShadowToast.getTextOfLatestToast())
        assertTrue(image("w06").contentEquals(saved.toByteArray()))
        // Exactly one insert, named after the wallpaper's id.
        assertEquals("w06.jpg", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
    }

    @Test
    fun aFailedSaveSaysNothingAndCanBeTriedAgain() {
        val resolver = shadowOf(compose.activity.contentResolver)
        // Any write throws, as a full disk would.
        val full = object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), full)
        openDetail()
        bottomButtons()[1].performClick()
        waitUntil { resolver.insertStatements.size == 1 }
        // Tapped again until the failed download has let the button go.
        waitUntil { bottomButtons()[1].performClick(); resolver.insertStatements.size == 2 }
        // A failed save shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDeniedStoragePermissionShowsItsRationale() {
        val permission = Manifest.permission.READ_MEDIA_IMAGES
        // With the rationale flag set, a denial leads to the rationale dialog and its Grant
        // button.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        openViewer()
        deny(permission)
        waitFor(hasText("Grant"))
        // OK asks again; denied again, and now for good, the dialog leads to the settings.
        val first = shadowOf(compose.activity).lastRequestedPermission
        compose.onAllNodesWithText("Grant")[0].performClick()
        // A different request object shows that Grant asked again.
        assertNotEquals(first, shadowOf(compose.activity).lastRequestedPermission)
        // With the rationale flag cleared, the next denial counts as final, and the settings
        // dialog follows.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        deny(permission)
        waitFor(hasText("Go to settings"))
        compose.onAllNodesWithText("Go to settings")[0].performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen opens on this app's own details page.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        Espresso.pressBack()
        // Coming back from the settings dismisses the dialog.
        waitUntil { compose.onAllNodesWithText("Go to settings").fetchSemanticsNodes().isEmpty() }
    }

    private fun deny(permission: String) {
        // The screen has to settle before reading the request, or the request may not have been
        // made yet.
        compose.waitForIdle()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(permission in request.requestedPermissions)
        // The denial goes straight to the activity, as the system would deliver it.
        compose.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
        )
    }

    /**
     * Takes the first match, where onNodeWithContentDescription would fail on duplicates from
     * neighbouring pages.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onNodeWithDescription(description: String) =
        onAllNodesWithContentDescription(description)[0]
}
