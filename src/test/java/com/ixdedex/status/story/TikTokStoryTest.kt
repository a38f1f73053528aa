package com.ixdedex.status.story

import android.widget.ProgressBar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.AppStarter
import com.ixdedex.status.adapter.StoryPagerAdapter
import com.ixdedex.status.holder.status_list.StatusTikTokStoryListViewHolder
import com.ixdedex.status.holder.status_list.TikTokStoryViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.StatusListFragment

/** The TikTok story viewer, opened from the story strip of the status page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TikTokStoryTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server = StandInServer.start()
    }

    @After
    fun stopContainer() {
        server.stop()
        stopKoin()
    }

    /** What the viewer shows: the story's author, its progress bars' fill, the bar that runs. */
    private fun shown(viewer: TikTokStoryFragment): Triple<String, List<Int>, Int>? {
        val position = viewer.binding.vp2Status.currentItem
        val holder = (viewer.binding.vp2Status.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position) as? StoryPagerAdapter.VideoViewHolder ?: return null
        if (viewer.adapter.currentVideoHolder !== holder) return null
        val bars = holder.binding.sivIndex.children.map { (it as ProgressBar).progress }.toList()
        return Triple(holder.binding.tvName.text.toString(), bars, holder.binding.sivIndex.currentIndex)
    }

    /** The strip's users (the remote config's tik_tok_stories) as the status page shows them, once their data has come. */
    private fun strip(list: StatusListFragment): List<TikTokStoryViewHolder>? {
        val row = list.binding.rvStatus.findViewHolderForAdapterPosition(0) as? StatusTikTokStoryListViewHolder ?: return null
        val cells = (0 until row.adapter.itemCount).map { row.binding.recyclerView.findViewHolderForAdapterPosition(it) as? TikTokStoryViewHolder ?: return null }
        return cells.takeIf { it.isNotEmpty() }
    }

    @Test
    fun aStoryOfTheStripPlaysItsVideosThenTheNextStoriesAndTheViewerClosesAfterTheLast() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val list = AppStarter.waitFor("status page") { AppStarter.statusPage(main)?.takeIf { !it.isFirstLoad } }
        // Each user of the strip shows with the name the stand-in's TikTok pages give.
        val cells = AppStarter.waitFor("the strip's users") {
            strip(list)?.takeIf { cells -> cells.all { it.binding.nicknameView.text.isNotEmpty() } }
        }
        assertEquals(listOf("Cy Sings", "Ana Dances", "Bo Cooks"), cells.map { it.binding.nicknameView.text.toString() })
        // The viewer reads the fetched data from memory; its players get nothing to decode here.
        server.stop()

        // A tap on the second user of the strip.
        cells[1].binding.storyView.performClick()
        val viewer = AppStarter.waitFor("story viewer") { host.childFragmentManager.primaryNavigationFragment as? TikTokStoryFragment }
        fun awaitShown(expected: Triple<String, List<Int>, Int>) = AppStarter.waitFor("$expected") { shown(viewer)?.takeIf { it == expected } }

        awaitShown(Triple("Ana Dances", listOf(0, 0), 0))
        assertEquals(3, viewer.adapter.itemCount)
        fun tap(right: Boolean) {
            val holder = viewer.adapter.currentVideoHolder!!
            (if (right) holder.binding.vRight else holder.binding.vLeft).performClick()
        }
        tap(right = true)
        awaitShown(Triple("Ana Dances", listOf(100, 0), 1))
        tap(right = true)
        awaitShown(Triple("Bo Cooks", listOf(0), 0))
        tap(right = false)
        awaitShown(Triple("Ana Dances", listOf(100, 0), 1))

        // A finished video turns the page as a right tap does; after the last story the viewer closes.
        viewer.adapter.onPlaybackStateChanged(Player.STATE_ENDED)
        awaitShown(Triple("Bo Cooks", listOf(0), 0))
        viewer.adapter.onPlaybackStateChanged(Player.STATE_ENDED)
        AppStarter.waitFor("viewer closed") { host.navController.currentDestination?.takeIf { it.id == R.id.main_dest } }
    }
}
