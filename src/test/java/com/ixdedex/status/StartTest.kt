/*
 * Launches the app from its splash screen until MainActivity appears. It then checks that
 * navigation lands on the home destination and that the tab strip shows the six home tabs in
 * order.
 */
package com.ixdedex.status

import androidx.navigation.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    // The application starts Koin once per process; each test's application starts it again.
    @After
    fun stopContainer() = stopKoin()

    @Test
    fun startsAtSplashAndShowsTheHomeTabs() {
        val main = AppStarter.launch { it is MainActivity }
        assertEquals(R.id.main_dest, main.findNavController(R.id.nav_host).currentDestination?.id)
        // The labels are compared as an ordered list, so a reordered tab strip fails too.
        assertEquals(
            listOf("Status", "Shorts", "Recover", "Downloaded", "Sticker", "Hot"),
            AppStarter.texts(main.findViewById<android.view.View>(R.id.tl_pages)!!)
        )
    }
}
