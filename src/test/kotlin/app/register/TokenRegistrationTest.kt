/*
 * Checks that the push token gets registered with the server ServerRule runs for each test. The
 * first test runs the application's registration job and waits for it. It then checks that
 * DataStore holds the token from the push_token shared preferences and the registered flag "1".
 * The second builds the register use case by hand and gives it an empty token.
 */
package app.register

import androidx.test.core.app.ApplicationProvider
import com.evmelin.wallpaper.walls.and.paper.WallpaperApplication
import data.PreferencesHolder
import di.NetworkModule
import di.RegisterModule
import r1.RegisterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule

/** The device's push token is registered with the wallpapers server at start. */
@RunWith(RobolectricTestRunner::class)
class TokenRegistrationTest {
    @get:Rule val server = ServerRule()

    private val app: WallpaperApplication = ApplicationProvider.getApplicationContext()

    /**
     * Reads one snapshot of the stored preferences.
     */
    private fun stored() = runBlocking { app.dataManager.preferencesHolder.dataStore.data.first() }

    @Test
    fun theStartRegistersTheToken() {
        // The registration the application's start runs, now that the server is up.
        runBlocking { app.tokenRegistration.start().join() }
        val prefs = stored()
        assertEquals(app.getSharedPreferences("push_token", 0).getString("token", null), prefs[PreferencesHolder.TOKEN])
        assertEquals("1", prefs[PreferencesHolder.REGISTERED])
    }

    @Test
    fun anEmptyTokenFails() {
        val retrofit = NetworkModule.run { provideRetrofit(provideOkHttpClient()) }
        val useCase = RegisterModule.provideRegisterUseCase(RegisterApi(retrofit), app.dataManager)
        // The empty token comes back as a failed Result carrying "Empty token" instead of a thrown
        // exception.
        val result = runBlocking { useCase.register(mapOf("token" to "")) }
        assertEquals("Empty token", result.exceptionOrNull()?.message)
    }
}
