package com.ixdedex.status.shorts

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.AppStarter
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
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
import unnamed.vCard
import java.io.File
import java.nio.file.Files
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

    private lateinit var main: MainActivity

    /** Starts the app, taps the Shorts tab and waits for its list to be built. */
    private fun openShorts(): StatusListFragment {
        main = AppStarter.launch { it is MainActivity } as MainActivity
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

    private fun detail(): StatusDetailFragment = AppStarter.waitFor("the detail") {
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.view != null }
    }

    /**
     * A pull past the threshold ends in the layout's refresh listener, called when the spinner's
     * animation ends; Robolectric draws no frames to run that animation, so the test calls it.
     */
    private fun pullDown(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun pullingTheListDownShowsAGalleryAddedOnline() {
        // The stand-in answers from a copy of its data, which the test changes while the app runs.
        val data = Files.createTempDirectory("standin-data").toFile()
        File("stubs/standin-data").copyRecursively(data)
        val server = StandInServer.start(data)
        try {
            val shorts = openShorts()
            idleUntil({ shorts.cells().map { it.title } }) { shorts.cells().size == 6 }
            // A new gallery tops Imgur's section.
            val galleries = File(data, "imgur/galleries.json")
            val list = JsonParser.parseString(galleries.readText()).asJsonArray
            val added = list[0].asJsonObject.deepCopy().apply {
                addProperty("id", "new1")
                addProperty("title", "Imgur new")
                getAsJsonArray("images")[0].asJsonObject.addProperty("id", "new1")
            }
            galleries.writeText(com.google.gson.JsonArray().apply { add(added); addAll(list) }.toString())

            pullDown(shorts.binding.srlStatus)
            idleUntil({ shorts.cells().map { it.title } }) { shorts.cells().any { it.title == "Imgur new" } }
            assertEquals(listOf("Imgur new", "Imgur top 1", "Imgur top 2"),
                shorts.cells().filter { it.sourceType == StatusSourceType.IMGUR }.map { it.title })
            assertEquals(2, server.hits("/imgur/3/gallery/top"))
        } finally {
            server.stop()
            data.deleteRecursively()
        }
    }

    @Test
    fun theTagRowListsTheRockyHotTagsAndATapSearchesTikTokForOne() {
        val server = StandInServer.start()
        try {
            val shorts = openShorts()
            val row = shorts.binding.rvTagList
            idleUntil({ AppStarter.texts(row) }) { AppStarter.texts(row) == listOf("Hot", "love", "funny", "sad") }
            row.getChildAt(1).performClick()
            // The detail searches the Rocky API for the tag's TikTok statuses; each page then gets its video's data.
            val detail = detail()
            idleUntil({ detail.pagerAdapter.currentList.map { it.title } }) {
                detail.pagerAdapter.currentList.map { it.title } == listOf("Morning routine #dance", "Rainy day steps #dance")
            }
            assertEquals(1, server.hits("/tik_tok_status/tag"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theDetailOpenedFromTheFeedLoadsTheNextStatusesAtItsEnd() {
        val server = StandInServer.start()
        try {
            val shorts = openShorts()
            idleUntil({ shorts.cells().map { it.title } }) { shorts.cells().size == 6 }
            val tapped = shorts.statusAdapter.currentList.indexOfFirst { it.title == "Imgur top 1" }
            shorts.binding.rvStatus.scrollToPosition(tapped)
            shadowOf(Looper.getMainLooper()).idle()
            (shorts.binding.rvStatus.findViewHolderForAdapterPosition(tapped) as StatusWhatsAppViewHolder).binding.vCard.performClick()
            val detail = detail()
            idleUntil { detail.pagerAdapter.itemCount > 0 }
            // Paging on to the last page asks Imgur's next page and TikTok's list again.
            detail.binding.vp2Status.currentItem = detail.pagerAdapter.itemCount - 1
            idleUntil({ detail.pagerAdapter.currentList.map { it.title } }) {
                detail.pagerAdapter.currentList.any { it.title == "Imgur top 5" }
            }
            assertEquals((1..5).map { "Imgur top $it" },
                detail.pagerAdapter.currentList.filter { it.sourceType == StatusSourceType.IMGUR }.map { it.title })
            assertEquals(2, server.hits("/tik_tok_status/list"))
        } finally {
            server.stop()
        }
    }
}
