package com.ixdedex.status

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app from its launcher to the home screen, whose texts it prints
 * and whose picture it writes to target/screen-main.png. Not a test (surefire runs it by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    // The application starts Koin once per process; each test's application starts it again.
    @After
    fun stopContainer() = stopKoin()

    @Test
    fun start() {
        // The app's hosts (remote config) point at the local stand-in server.
        val server = com.ixdedex.status.standin.StandInServer.start()
        try { show() } finally { server.stop() }
    }

    private fun show() {
        val main = AppStarter.launch { it is MainActivity && it.findNavController(R.id.nav_host).currentDestination?.id == R.id.main_dest }
        // What the home's first page fetches (stories, the strip's users) comes in.
        repeat(60) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }
        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}, destination main_dest")
        AppStarter.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-main.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }
}
