/*
 * Opens the detail screen directly through the nav controller with a one-item status list. It then
 * feeds other statuses through StatusDetailUpdater and checks which action buttons are visible.
 * Last, it sets the video length and position on the detail's view model and reads the two time
 * labels after the looper runs.
 */
package com.ixdedex.status

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MainNavDirections
import unnamed.StatusDetailUpdater
import java.time.Duration

/** What the detail screen shows per status: its buttons and its video time labels. */
@RunWith(RobolectricTestRunner::class)
class StatusDetailRulesTest {
    @After
    fun stopContainer() = stopKoin()

    private fun openDetail(status: StatusInfo): StatusDetailFragment {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        nav.navController.navigate(MainNavDirections.mainDestToStatusDetail(
            StatusDetailArgs(StatusListType.DOWNLOADED, status, listOf(status))))
        // Polls for up to 20 seconds of wall-clock time, advancing only the paused looper, until
        // the detail has a view and its pager holds the single status.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)
                ?.takeIf { it.view != null && it.pagerAdapter.itemCount == 1 }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "the detail did not open" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun buttonsFollowTheStatusAndTimeLabelsFollowTheVideo() {
        val savedImage = StatusInfo(path = "/s/a.jpg", name = "a.jpg", isSaved = true, sourceType = StatusSourceType.DOWNLOADED)
        val detail = openDetail(savedImage)
        val b = detail.binding
        // Gives the visibility of each button in the order edit, share, send, save, delete,
        // repost.
        fun shown() = listOf(b.tvEdit, b.tvShare, b.tvSend, b.tvSave, b.tvDelete, b.tvRepost).map { it.visibility == View.VISIBLE }

        // A saved, downloaded image: edit and delete, no save.
        assertEquals(listOf(true, true, true, false, true, true), shown())
        // A WhatsApp video not saved yet: save, no edit or delete.
        StatusDetailUpdater(detail).invoke(StatusInfo(path = "/s/b.mp4", name = "b.mp4", type = StatusInfo.StatusInfoType.VIDEO))
        assertEquals(listOf(false, true, true, true, false, true), shown())
        // A native-ad page hides every action.
        StatusDetailUpdater(detail).invoke(StatusInfo(name = "ad", isAdItem = true))
        assertEquals(listOf(false, false, false, false, false, false), shown())

        // The player's length and position show as the two time labels.
        detail.viewModel.setMaxVideoTime(125_000L)
        shadowOf(Looper.getMainLooper()).idle()
        detail.viewModel.setCurrentVideoTime(65_000L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:05", b.tvCurrentVideoTime.text.toString())
        assertEquals("02:05", b.tvMaxVideoTime.text.toString())
    }
}
