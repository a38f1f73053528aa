/*
 * Drives the SHORTS StatusListViewModel against StandInServer while remote config keys choose
 * which shorts sources are on and in what order. Each test sets activated values before it builds
 * the view model. stopContainer resets those values to null, so later tests see the defaults.
 * Results are read from statusListLiveData by cells and tikTokTitles, which idle the main looper
 * until enough cells arrive or ten seconds pass.
 */
package com.ixdedex.status.shorts

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StatusDataSource
import unnamed.StatusListViewModel
import unnamed.refreshHotStatusTags
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** The shorts list's sources: which are on (shorts_status_enable_strategy) and their order (shorts_status_order_strategy). */
@RunWith(RobolectricTestRunner::class)
class ShortsStrategyTest {
    private lateinit var server: StandInServer
    private val config = FirebaseRemoteConfig.getInstance()

    @Before
    fun start() {
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        server = StandInServer.start()
        // Empties the StatusDataSource held by Koin, so the list starts without statuses from an
        // earlier test.
        GlobalContext.get().get<StatusDataSource>(StatusDataSource::class).clear()
    }

    @After
    fun stopContainer() {
        config.setActivatedValueForTest("shorts_status_enable_strategy", null)
        config.setActivatedValueForTest("shorts_status_order_strategy", null)
        config.setActivatedValueForTest("is_shorts_hot_status_tag_list_enable", null)
        server.stop()
        stopKoin()
    }

    /**
     * Each call gets a view model from Koin, with StatusListArgs for SHORTS as its parameter.
     */
    private fun shorts(): StatusListViewModel =
        GlobalContext.get().get(StatusListViewModel::class) { parametersOf(StatusListArgs(StatusListType.SHORTS)) }

    /** The list's Imgur and TikTok cells, as I and T, once [count] of them are there. */
    private fun cells(vm: StatusListViewModel, count: Int): String {
        var seen = ""
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            seen = (vm.statusListLiveData.value ?: emptyList<StatusInfo>()).mapNotNull {
                when (it.sourceType) { StatusSourceType.IMGUR -> "I"; StatusSourceType.TIK_TOK -> "T"; else -> null }
            }.joinToString("")
            if (seen.length >= count) break
        }
        return seen
    }

    @Test
    fun sourcesFollowTheOrderStrategyPageByPage() {
        config.setActivatedValueForTest("shorts_status_order_strategy", """["imgur","tik_tok"]""")
        val vm = shorts()
        // TikTok is refreshed first, yet Imgur's three cells lead the expected string, so order
        // follows the strategy rather than the call order.
        vm.refreshTikTokStatuses(false, false)
        vm.refreshImgurStatuses(false, false)
        assertEquals("IIITTT", cells(vm, 6))
        // Scrolling on asks Imgur's next page; it comes after the first pages of every source.
        vm.refreshImgurStatuses(true, false)
        // The two cells of Imgur's second page come after the TikTok block, not next to Imgur's
        // first page.
        assertEquals("IIITTTII", cells(vm, 8))
    }

    @Test
    fun aDisabledSourceIsNotAsked() {
        config.setActivatedValueForTest("shorts_status_enable_strategy", """{"tik_tok":false}""")
        val vm = shorts()
        vm.refreshTikTokStatuses(false, false)
        vm.refreshImgurStatuses(false, false)
        assertEquals("III", cells(vm, 3))
        // Zero hits on the TikTok list path shows the disabled source never reached the server.
        assertEquals(0, server.hits("/tik_tok_status/"))
    }

    @Test
    fun aTikTokCellIsReplacedByItsFetchedDataOrDroppedWithout() {
        config.setActivatedValueForTest("shorts_status_enable_strategy", """{"imgur":false}""")
        val vm = shorts()
        vm.refreshTikTokStatuses(false, false)
        assertEquals("TTT", cells(vm, 3))
        vm.fetchTikTokData(TikTokStatus("chef.bo", "8001", "Bo Cooks"))
        vm.fetchTikTokData(TikTokStatus("dancer.ana", "7002", "Ana Dances"))
        // Two of the three TikTok cells get data, and the wait ends once exactly two titles are
        // non-empty; the third cell keeps an empty title.
        assertEquals(listOf("", "Rainy day steps #dance", "Noodles in two minutes #food"), tikTokTitles(vm) { it.count(String::isNotEmpty) == 2 })
        server.stop()
        // With the server down this fetch fails, and the expected list drops from three titles to
        // two: the cell without data is removed instead of keeping its empty title.
        vm.fetchTikTokData(TikTokStatus("dancer.ana", "7001", "Ana Dances"))
        assertEquals(listOf("Rainy day steps #dance", "Noodles in two minutes #food"), tikTokTitles(vm) { it.size == 2 })
    }

    @Test
    fun hotStatusTagsComeAfterHotOnlyWhenEnabled() {
        val vm = shorts()
        runBlocking { refreshHotStatusTags(vm) }
        // One idle step lets the tags posted by refreshHotStatusTags reach
        // rockyStoryStringEventsLiveData.
        cells(vm, 0)
        assertEquals(listOf("Hot", "love", "funny", "sad"), vm.rockyStoryStringEventsLiveData.value)
        config.setActivatedValueForTest("is_shorts_hot_status_tag_list_enable", "false")
        runBlocking { refreshHotStatusTags(vm) }
        // The hit count stays at 1 after the flag is set to false, so the second refresh sent no
        // request.
        assertEquals(1, server.hits("/hot_status/tag_list"))
    }

    private fun tikTokTitles(vm: StatusListViewModel, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var titles = listOf<String>()
        // done is tested before each pass. Neither predicate here accepts an empty list, so at
        // least one idle step runs. The !! relies on the list already having been posted.
        while (!done(titles) && System.currentTimeMillis() < deadline) {
            cells(vm, 0)
            titles = vm.statusListLiveData.value!!.filter { it.sourceType == StatusSourceType.TIK_TOK }.map { it.title }
        }
        return titles
    }
}
