/*
 * Builds a StatusPagerAdapter on a ViewPager2 inside a bare FragmentActivity, with a real
 * SimpleExoPlayer, and feeds it one image status and one video status. After a forced layout, the
 * test checks the item view types. It then marks each bound holder in turn as the current player
 * holder and reports that playback started. Only the video page is expected to hide its preview,
 * and the player is released at the end.
 */
package com.ixdedex.status.adapter

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.SimpleExoPlayer
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.keeper.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatusPagerAdapterTest {
    @After
    fun stopContainer() = stopKoin()

    @Test
    fun imagePageKeepsItsPreviewAndVideoPageDropsItOncePlaying() {
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val player = SimpleExoPlayer.Builder(main).build()
        // Apart from the player and the lifecycle, the constructor takes six callbacks; all are
        // no-ops except one, which returns true.
        val adapter = StatusPagerAdapter(player, main.lifecycle, {}, { true }, {}, {}, {}, {})
        // offscreenPageLimit = 1 keeps the neighbouring page bound, so both holders exist after
        // layout, not only the visible one.
        val pager = ViewPager2(main).apply { offscreenPageLimit = 1; this.adapter = adapter }
        main.setContentView(pager)
        val image = StatusInfo(path = "/s/a.jpg", name = "a.jpg", type = StatusInfo.StatusInfoType.IMAGE)
        val video = StatusInfo(path = "/s/b.mp4", name = "b.mp4", type = StatusInfo.StatusInfoType.VIDEO)
        adapter.submitList(listOf(image, video))
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit 480 by 800 measure and layout makes the inner RecyclerView create and bind
        // the page views, which the holder lookups below need.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 480, 800)

        // The image gets view type 1 and the video gets view type 0.
        assertEquals(listOf(1, 0), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1)))
        val recycler = pager.getChildAt(0) as RecyclerView
        val holders = (0..1).map { recycler.findViewHolderForAdapterPosition(it) as StatusPagerAdapter.PlayerViewHolder }
        // Bound pages show the preview and the loading indicator until playback starts.
        holders.forEach {
            assertEquals(View.VISIBLE, it.binding.ivPreview.visibility)
            assertEquals(View.VISIBLE, it.itemView.findViewById<View>(R.id.lav_loading)!!.visibility)
        }
        // Playback is simulated per holder: currentPlayerHolder is set before each
        // onIsPlayingChanged(true) call, so each event is reported with that holder as the current
        // one.
        holders.forEach { holder ->
            adapter.currentPlayerHolder = holder
            adapter.onIsPlayingChanged(true)
        }
        assertEquals(View.VISIBLE, holders[0].binding.ivPreview.visibility)
        assertEquals(View.GONE, holders[1].binding.ivPreview.visibility)
        assertTrue(holders.all { it.itemView.findViewById<ImageView>(R.id.iv_play)!!.visibility == View.GONE })
        player.release()
    }
}
