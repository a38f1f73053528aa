/*
 * Runs the hot-status features against the local server that StandInServer starts before each test
 * and stops after it. One test walks the home's Hot tab through its category tabs, into a detail
 * and back. Another checks which hot lists the shorts list view model fetches for a Brazilian
 * locale while remote config switches the hot download list off. The third opens a story tag from
 * the status page and pages through its statuses. The @After step puts back the remote config
 * override and the default locale, the shared settings a test changes.
 */
package com.ixdedex.status.hot

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.AppStarter
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusHotViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.main.MainFragment
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HotStatusFragment
import unnamed.HotStatusViewModel
import unnamed.StatusDataSource
import unnamed.StatusListFragment
import unnamed.StatusListViewModel
import unnamed.vCard
import java.time.Duration
import java.util.Locale

/** Hot statuses from the stand-in server: the home's hot pager per category, the shorts feed's hot lists, a Rocky story's tag. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HotStatusTest {
    private lateinit var server: StandInServer
    private val config = FirebaseRemoteConfig.getInstance()
    private val locale = Locale.getDefault()

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @After
    fun stopContainer() {
        // Passing null clears the override that the shorts test sets for
        // shorts_status_enable_strategy; the next steps restore the locale, stop the server and
        // stop Koin.
        config.setActivatedValueForTest("shorts_status_enable_strategy", null)
        Locale.setDefault(locale)
        server.stop()
        stopKoin()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // Polls done for up to 20 seconds, idling 100 ms of main-looper time and sleeping 20 ms
        // each round; check throws with the given message on timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Selects the first tab whose text equals title, where first() throws if no tab matches, then
     * drains the looper so the selection takes effect.
     */
    private fun tap(tabs: TabLayout, title: String) {
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps only HOT_VIEW cells, so cells of other types don't affect the name comparisons.
     */
    private fun names(items: List<StatusInfo>) = items.filter { it.dataType == StatusSourceType.HOT_VIEW }.map { it.name }

    @Test
    fun eachCategoryPageListsItsCountrysHotStatusesNewestFirst() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        lateinit var home: MainFragment
        // home is assigned inside the poll through also, so it is set once a MainFragment with a
        // view is found.
        idleUntil("no home") { AppStarter.fragments(main.supportFragmentManager).filterIsInstance<MainFragment>().firstOrNull()?.also { home = it }?.view != null }
        tap(home.binding.tabLayout, "Hot")
        lateinit var hot: HotStatusFragment
        // The hot page counts as ready only once it is resumed, not merely added.
        idleUntil("no hot page") { AppStarter.fragments(home.childFragmentManager).filterIsInstance<HotStatusFragment>().firstOrNull()?.also { hot = it }?.isResumed == true }
        val tabs = hot.requireView().findViewById<TabLayout>(R.id.tl_language_code)!!
        // The category tabs must match the names in HotStatusFragment.staticCategories, in order.
        assertEquals(HotStatusFragment.staticCategories.map { it.categoryName }, AppStarter.texts(tabs))

        fun page(country: String): List<StatusInfo> {
            tap(tabs, country)
            var items = emptyList<StatusInfo>()
            // Waits until the resumed list for this category has three hot cells; items keeps the
            // last list read, and that list is returned.
            idleUntil("$country not listed") {
                val list = AppStarter.fragments(main.supportFragmentManager).filterIsInstance<StatusListFragment>()
                    .firstOrNull { it.args.hotStatusCategory?.categoryName == country && it.isResumed }
                items = list?.statusAdapter?.currentList ?: emptyList()
                names(items).size == 3
            }
            val list = AppStarter.fragments(main.supportFragmentManager).filterIsInstance<StatusListFragment>()
                .first { it.args.hotStatusCategory?.categoryName == country }
            // Scrolls to the top so the holder at position 0 exists for the type check.
            list.binding.rvStatus.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            // The cells are hot cells.
            assertEquals(true, list.binding.rvStatus.findViewHolderForAdapterPosition(0) is StatusHotViewHolder)
            return items
        }
        // Each country's own statuses and the worldwide one, newest first; hidden ones never.
        assertEquals(listOf("hot_br_1.png", "hot.png", "hot_br_2.png"), names(page("BR")))
        assertEquals(listOf("hot_us_1.png", "hot.png", "hot_us_2.png"), names(page("US")))

        // A status opened and closed again: the hot page is shown again with its categories.
        val usList = AppStarter.fragments(main.supportFragmentManager).filterIsInstance<StatusListFragment>()
            .first { it.args.hotStatusCategory?.categoryName == "US" }
        (usList.binding.rvStatus.findViewHolderForAdapterPosition(0) as StatusHotViewHolder).binding.vCard.performClick()
        // The nav host is found through its container id, R.id.nav_host.
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        AppStarter.waitFor("the status's detail") { nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment }
        // The category's list is paused beneath the detail, as the hot page that holds it is.
        assertFalse(usList.isResumed)
        main.onBackPressedDispatcher.onBackPressed()
        // Back from the detail, the same hot fragment must be resumed with its view and show the
        // same category tabs.
        idleUntil("no hot page again") { hot.isResumed && hot.view != null }
        assertEquals(HotStatusFragment.staticCategories.map { it.categoryName }, AppStarter.texts(hot.requireView().findViewById<TabLayout>(R.id.tl_language_code)!!))
    }

    @Test
    fun theShortsFeedTakesTheDevicesHotListsOnlyWhereEnabled() {
        // Defaults are set first, and the activated value then turns hot_download off in the
        // shorts strategy.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        config.setActivatedValueForTest("shorts_status_enable_strategy", """{"hot_download":false}""")
        Locale.setDefault(Locale("pt", "BR"))
        // StatusDataSource is emptied before the lists load.
        GlobalContext.get().get<StatusDataSource>(StatusDataSource::class).clear()
        val pager = GlobalContext.get().get<HotStatusViewModel>(HotStatusViewModel::class)
        // Waits until the hot view model from Koin reports mutableCanUpload as true, the point at
        // which the test treats the hot lists as loaded.
        idleUntil("hot lists not loaded") { pager.mutableCanUpload.value == true }
        // The shorts list view model is created with StatusListArgs for the SHORTS type, passed as
        // a Koin parameter.
        val shorts = GlobalContext.get().get<StatusListViewModel>(StatusListViewModel::class) { parametersOf(StatusListArgs(StatusListType.SHORTS)) }
        shorts.refreshHotViewStatuses(false)
        shorts.refreshHotDownloadStatuses(false)
        idleUntil("shorts' hot list empty") { shorts.hotViewStatuses.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The device's country (BR): its view list, newest first, as hot-view cells with the
        // server's time in milliseconds; the download list is off.
        assertEquals(listOf("hot_br_1.png", "hot.png", "hot_br_2.png"), shorts.hotViewStatuses.map { it.name })
        // lastModify of the first status, the newest, is checked in milliseconds.
        assertEquals(1700000700_000L, shorts.hotViewStatuses[0].lastModify)
        assertEquals(StatusSourceType.HOT_VIEW, shorts.hotViewStatuses[0].sourceType)
        // hot_download is false in the override, so the download list stays empty even though its
        // refresh was requested.
        assertEquals(0, shorts.hotDownloadStatuses.size)
    }

    @Test
    fun aRockyStoryOnTheStatusPageOpensItsTagsStatusesInDetailPageByPage() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        // Waits for a resumed list whose story adapter holds two tags; they read love and funny,
        // in that order.
        val list = AppStarter.waitFor("the status page's stories") {
            AppStarter.fragments(main.supportFragmentManager).filterIsInstance<StatusListFragment>()
                .firstOrNull { it.isResumed && it.storyAdapter.itemCount == 2 }
        }
        assertEquals(listOf("love", "funny"), AppStarter.texts(list.binding.rvTagList))
        list.binding.rvTagList.getChildAt(0).performClick()
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The detail counts as ready once its pager holds ten statuses; listOf(1, 2) + (4..11)
        // gives those ten titles: Story 1, Story 2 and Story 4 to Story 11.
        val detail = AppStarter.waitFor("the tag's statuses") {
            (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.pagerAdapter.itemCount == 10 }
        }
        // The tag has 12 stories; the first page holds 10.
        assertEquals((listOf(1, 2) + (4..11)).map { "Story $it" }, detail.pagerAdapter.currentList.map { it.title })
        assertEquals(StatusSourceType.ROCKY_STORY_DETAIL, detail.viewModel.statusInfo.value?.dataType)
        // Paging on to the last page asks the next page, whose stories follow.
        detail.binding.vp2Status.currentItem = 9
        // Moving to index 9, the last of the ten pages, fetches the next page; the pager then
        // holds 12 statuses.
        AppStarter.waitFor("the tag's next page") { detail.takeIf { it.pagerAdapter.itemCount == 12 } }
        // After the second page the titles run Story 1, 2 and 4 to 13, twelve in all.
        assertEquals((listOf(1, 2) + (4..13)).map { "Story $it" }, detail.pagerAdapter.currentList.map { it.title })
        // The server has seen exactly two detail-list requests, one for each page.
        assertEquals(2, server.hits("/rocky_story/detail_list"))
    }
}
