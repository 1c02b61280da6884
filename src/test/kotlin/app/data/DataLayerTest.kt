/*
 * Exercises the repositories built from the Hilt modules' provider functions, called directly with
 * no injection. Before each test the server starts on a free port, and the address
 * WallpaperServer.start returns goes into the wallpaper.server system property before any api()
 * call; it is cleared after. The network tests check paging, sorting, category filtering and
 * failure. The Room and DataStore tests read back through fresh objects, which shows the values
 * reached storage.
 */
package app.data

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import data.CategoriesRepository
import data.DataManager
import data.FavoriteRepository
import data.ThemeSaveAction
import data.WallpapersRepository
import di.DataStoreModule
import di.DatabaseModule
import di.NetworkModule
import host.wallpaperserver.WallpaperServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.editPreferences

/** The data layer as the Hilt modules wire it, against the server stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Page 0 with no page size; the first test expects ten results on it.
     */
    private val params = mapOf("appId" to "YOUR_APP_ID", "page" to 0)

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port.
        System.setProperty("wallpaper.server", WallpaperServer.start(0))
    }

    @After
    fun stopServer() {
        WallpaperServer.stop()
        // Cleared so no later test sees the address of a stopped server.
        System.clearProperty("wallpaper.server")
    }

    /**
     * Each call builds a new client, Retrofit instance and API from the module functions, each
     * passed into the next.
     */
    private fun api() = NetworkModule.run { provideWallpaperApi(provideRetrofit(provideOkHttpClient())) }

    @Test
    fun listsComeFromTheServerPageByPage() = runBlocking {
        val repository = WallpaperRepository(api())
        val first = repository.getWallpapers(params).getOrThrow()
        val second = repository.getWallpapers(params + ("page" to 1)).getOrThrow()
        assertEquals(10, first.size)
        // Pages 0 and 1 must share no id.
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())

        val popular = WallpapersRepository(api()).fetchWallpapers(params).getOrThrow()
        // sortedByDescending is stable, so ties keep their order and only a real misorder fails
        // this comparison.
        assertEquals(popular.sortedByDescending { it.downloads }, popular)

        val category = CategoriesRepository(api()).fetchCategories().getOrThrow().first()
        // The first category's name goes as cat, and every result must carry that category's id.
        val inCategory = repository.fetchWallpapers(params + ("cat" to category.name)).getOrThrow()
        assertTrue(inCategory.isNotEmpty() && inCategory.all { it.categoryId == category.id })
    }

    @Test
    fun aServerErrorComesBackAsAFailure() = runBlocking {
        WallpaperServer.stop()
        // With the server stopped the call cannot connect, and the repository returns a failed
        // Result instead of throwing.
        assertTrue(WallpaperRepository(api()).getWallpapers(params).isFailure)
    }

    @Test
    fun favouritesPersistInRoom() = runBlocking {
        val database = DatabaseModule.provideDatabase(context)
        val repository = FavoriteRepository(DatabaseModule.provideFavoritesDao(database))
        repository.setFavorite(WallpapersResponse(id = "w01", title = "Misty Forest", isFavorite = true))
        repository.setFavorite(WallpapersResponse(id = "w02", isFavorite = true))
        // w02 is marked and then unmarked, so only w01 should remain.
        repository.setFavorite(WallpapersResponse(id = "w02", isFavorite = false))
        // Closed before reopening, so the second object reads what the file holds.
        database.close()

        // A new database object on the same file, as on the next start.
        val reopened = FavoriteRepository(DatabaseModule.provideFavoritesDao(DatabaseModule.provideDatabase(context)))
        // first() takes the first emission of the favourites flow.
        val page = reopened.fetchWallpapers(mapOf("page" to 0, "pageSize" to 10)).first().getOrThrow()
        assertEquals(listOf("w01"), page.map { it.id })
        assertTrue(page.single().isFavorite)
        assertEquals(1, reopened.count().first())
        assertFalse(reopened.isFavorite("w02"))
    }

    @Test
    fun darkModePersistsInDataStore() = runBlocking {
        val dataManager = DataManager(DataStoreModule.provideDataStore(context))
        assertFalse(dataManager.preferencesHolder.darkMode.first())
        // The write goes through preferencesHolder's store, and the read comes back through
        // holder.
        editPreferences(dataManager.preferencesHolder.dataStore, ThemeSaveAction(true, null))
        assertTrue(dataManager.holder.darkMode.first())
        // A non-empty settings file shows the choice reached disk.
        assertTrue(context.preferencesDataStoreFile("settings").length() > 0)
    }
}
