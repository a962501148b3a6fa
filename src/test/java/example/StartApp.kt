package example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di2.NetworkModule
import org.evverel.tracker.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.EvveRelServer
import java.io.File

/**
 * The start command's host: starts the server stand-in, points the app at it, launches the app from
 * its manifest (application, then the launcher activity), prints the visible texts and writes a
 * screenshot of the first screen to target/first-screen.png. Run as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The server is started first so its URL exists before the app is pointed at it.
        val server = EvveRelServer().start()
        // Both URLs must be set before the activity is built below.
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        System.setProperty(NetworkModule.RELEASES_URL_PROPERTY, server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About one second of idling with short sleeps, so background loads can post their results
        // before the texts are read.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val root = activity.window.decorView
        fun texts(view: View): List<String> = when {
            // Hidden views are skipped, so only what is visible prints.
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).forEach(::println)

        // createBitmap throws for a width or height of 0, so the root must be laid out by setup().
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        // target/ must already exist. The file is overwritten on each run.
        File("target/first-screen.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/first-screen.png")
        server.stop()
    }
}
