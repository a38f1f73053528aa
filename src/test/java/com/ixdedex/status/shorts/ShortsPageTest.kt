package com.ixdedex.status.shorts

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.AppStarter
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StatusListFragment
import java.time.Duration

/** The home page "Shorts": the online feed from the stand-in server, paged on scroll; without the server, its empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShortsPageTest {
    @After
    fun stopContainer() = stopKoin()

    private fun idleUntil(what: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "the shorts page did not get there: ${what()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the app, taps the Shorts tab and waits for its list to be built. */
    private fun openShorts(): StatusListFragment {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        main.findViewById<TabLayout>(R.id.tl_pages)!!.getTabAt(1)!!.select()
        fun all(l: List<Fragment>): List<Fragment> = l.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        var shorts: StatusListFragment? = null
        idleUntil {
            shorts = all(main.supportFragmentManager.fragments).filterIsInstance<StatusListFragment>()
                .firstOrNull { it.args.listType.name == "SHORTS" && !it.isFirstLoad }
            shorts != null
        }
        return shorts!!
    }

    // The feed's hot lists (the hot statuses issue) follow the sources; these are TikTok's and Imgur's cells.
    private fun StatusListFragment.cells() = statusAdapter.currentList.filter { it.dataType != StatusSourceType.NATIVE_AD && it.sourceType in listOf(StatusSourceType.TIK_TOK, StatusSourceType.IMGUR) }

    @Test
    fun shortsListsTheSourcesInOrderPagesOnScrollAndShowsItsEmptyStateWithoutServer() {
        val server = StandInServer.start()
        try {
            val shorts = openShorts()
            // shorts_status_order_strategy: TikTok's page, then Imgur's; each TikTok cell fetches its video's data.
            idleUntil({ shorts.cells().map { it.sourceType.name + ":" + it.title } }) {
                shorts.cells().size == 6 && shorts.cells().any { it.sourceType == StatusSourceType.TIK_TOK && it.title.isNotEmpty() }
            }
            assertEquals(listOf(StatusSourceType.TIK_TOK, StatusSourceType.TIK_TOK, StatusSourceType.TIK_TOK,
                StatusSourceType.IMGUR, StatusSourceType.IMGUR, StatusSourceType.IMGUR), shorts.cells().map { it.sourceType })
            assertEquals(listOf("Imgur top 1", "Imgur top 2", "Imgur top 3"), shorts.cells().drop(3).map { it.title })
            val tikTokTitles = setOf("Morning routine #dance", "Rainy day steps #dance", "Noodles in two minutes #food")
            assertTrue(shorts.cells().take(3).map { it.title }.filter { it.isNotEmpty() }.all { it in tikTokTitles })

            // Scrolling to the end asks every source's next page.
            shorts.binding.rvStatus.fling(0, 20_000)
            idleUntil { shorts.cells().size == 11 }
            assertEquals(listOf("Imgur top 4", "Imgur top 5"),
                shorts.cells().drop(6).filter { it.sourceType == StatusSourceType.IMGUR }.map { it.title })
            assertEquals(2, server.hits("/tik_tok_status/list"))
        } finally {
            server.stop()
        }

        // Started again with the server down: nothing to list, the page says so.
        val offline = openShorts()
        assertEquals(emptyList<Any>(), offline.statusAdapter.currentList)
        assertEquals(View.VISIBLE, offline.emptyView!!.visibility)
        assertTrue(AppStarter.texts(offline.requireView()).contains("Nothing here yet"))
    }
}
