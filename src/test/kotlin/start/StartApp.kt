package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evmelin.wallpaper.walls.and.paper.MainActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.ServerRule
import java.io.File
import java.time.Duration

/**
 * The README's start: the app's MainActivity against the wallpapers server stand-in. Prints the
 * texts on screen and writes target/start.png. Not a test; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        // Started before the application, which registers the device token with the server.
        @JvmField @ClassRule val server = ServerRule()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Let the first pages arrive from the server on their IO threads and the animations end.
        // The window is drawn at each step, as a device draws each frame: Robolectric's looper
        // doesn't draw it, and Compose measures and lays out changed content (such as the rows of a
        // list that has just arrived, whose pictures load only then) when the window is drawn.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            view.draw(Canvas(bitmap))
            Thread.sleep(250)
        }
        shadowOf(Looper.getMainLooper()).idle()

        rootsOf(view).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.flatten() }
            .forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("TEXT ${it.text}") }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("DESC $it") }
            }

        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START ${view.width}x${view.height} target/start.png")
    }

    private fun rootsOf(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rootsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }
}
