/*
 * Checks, under Robolectric, how DownloadRepository and ImgurRepository fetch from a StandInServer
 * that is started before each test and stopped after it. Objects come from the global Koin context
 * through get. The server's hit counter shows whether a call reached the network or was answered
 * from the database.
 */
package com.ixdedex.status.shorts

import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.TikTokDataEntity
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.DownloadRepository
import unnamed.ImgurRepository

/** The shorts sources against the stand-in server: TikTok's 30-minute cache, Imgur's paging. */
@RunWith(RobolectricTestRunner::class)
class ShortsSourcesTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // As the splash does: remote config serves the defaults, whose hosts are the stand-in server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server = StandInServer.start()
    }

    @After
    fun stopContainer() {
        server.stop()
        stopKoin()
    }

    /**
     * Resolves T from the global Koin context, which stopKoin clears after each test.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    @Test
    fun tikTokDataIsReusedFromTheDatabaseFor30MinutesThenFetchedAgain() = runBlocking {
        val status = TikTokStatus("chef.bo", "8001", "Bo Cooks")
        // This is the server path for the status's TikTok data, so its hit count separates network
        // fetches from database reuse.
        val path = "/node/share/video/@chef.bo/8001"
        // A fresh repository has no memory cache, so each one goes to the database first.
        assertEquals("8001", DownloadRepository(get(), get()).fetchTikTokData(status)!!.itemInfo.itemStruct.id)
        assertEquals(1, server.hits(path))
        DownloadRepository(get(), get()).fetchTikTokData(status)
        // There is still one hit, so the second repository used the row that the first fetch
        // saved.
        assertEquals(1, server.hits(path))

        val dao = get<AppDatabase>().getFavoriteDao()
        val row = dao.findTikTokData(status.tikTokDataUrl)!!
        // Moves the saved time back by 30 * 60 * 1000 = 1 800 000 ms, so the row is exactly 30
        // minutes old and the next fetch must go to the server again.
        dao.saveTikTokData(TikTokDataEntity(row.url, row.timeMillis - 30 * 60 * 1000L, row.contentString))
        assertEquals("Bo Cooks", DownloadRepository(get(), get()).fetchTikTokData(status)!!.itemInfo.itemStruct.author.nickname)
        assertEquals(2, server.hits(path))
        // The refetch saved a fresh row.
        assertEquals(true, System.currentTimeMillis() - dao.findTikTokData(status.tikTokDataUrl)!!.timeMillis < 60_000)
    }

    @Test
    fun anUnknownVideoOrAStoppedServerGivesNoData() = runBlocking {
        // With video id 404 the server has nothing to return, and the result is null rather than
        // an exception.
        assertNull(DownloadRepository(get(), get()).fetchTikTokData(TikTokStatus("chef.bo", "404", "")))
        server.stop()
        // Once the server is stopped, the fetch and getIPCountryCode both give null.
        assertNull(DownloadRepository(get(), get()).fetchTikTokData(TikTokStatus("dancer.ana", "7001", "")))
        assertNull(get<DownloadRepository>().getIPCountryCode())
    }

    @Test
    fun imgurPagesUntilAnEmptyPage() = runBlocking {
        val imgur = get<ImgurRepository>()
        // Pages 0, 1 and 2 are asked in turn, and their sizes 3, 2 and 0 show that hasMore turns
        // false only on the empty page.
        val pages = (0..2).map { imgur.fetchStatuses(it) }
        assertEquals(listOf(3, 2, 0), pages.map { it.statuses.size })
        assertEquals(listOf(true, true, false), pages.map { it.hasMore })
        assertEquals("Imgur top 1", pages[0].statuses[0].title)
    }
}
