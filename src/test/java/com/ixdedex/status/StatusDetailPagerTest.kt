/*
 * Both tests reach the status detail screen the way a user does. They seed files on disk, launch
 * MainActivity, wait for a status list page to hold the files, click the chosen item's card, and
 * wait in detailOf for the detail fragment. AppStarter.waitFor returns the first non-null value
 * its block yields, which is why boolean checks are wrapped as true.takeIf. One test follows a
 * delete through the pager. The other collects uncaught exceptions from every thread while a
 * three-byte video file opens.
 */
package com.ixdedex.status

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.main.MainFragment
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StatusListFragment
import unnamed.vCard
import java.io.File
import java.time.Duration

/** The detail's pager follows a delete, and a status opened before its copy is cached reports its view safely. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StatusDetailPagerTest {
    @After
    fun stopContainer() = stopKoin()

    /**
     * Waits until the nav host's primary fragment is a StatusDetailFragment with a view and a
     * loaded statusInfo, then returns that fragment.
     */
    private fun detailOf(main: MainActivity): StatusDetailFragment {
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return AppStarter.waitFor("the detail") {
            (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.view != null && it.viewModel.statusInfo.value != null }
        }
    }

    @Test
    fun deletingOneOfThreeLeavesThePagerOnTheOtherTwo() {
        val app = RuntimeEnvironment.getApplication()
        val names = listOf("a.jpg", "b.jpg", "c.jpg")
        // Each file's index sets its modification time that many minutes back: a.jpg now, b.jpg
        // one minute ago, c.jpg two minutes ago.
        names.forEachIndexed { age, name ->
            File(app.filesDir, "downloaded/statuses/$name").apply {
                parentFile!!.mkdirs()
                // Writes a real 8×8 JPEG, so the files decode as images.
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                setLastModified(System.currentTimeMillis() - age * 60_000L)
            }
        }
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val home = nav.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Switches the home pager to the page whose adapter key is downloaded.
        home.binding.viewPager.currentItem = home.getAdapter().items.indexOf("downloaded")
        // Waits until that page's adapter holds all three downloaded files.
        val list = AppStarter.waitFor("the downloaded page") {
            home.childFragmentManager.fragments.filterIsInstance<StatusListFragment>()
                .singleOrNull { it.args.listType == StatusListType.DOWNLOADED }
                ?.takeIf { page -> page.statusAdapter.currentList.count { it.dataType == StatusSourceType.DOWNLOADED } == 3 }
        }
        // Lays out the RecyclerView so findViewHolderForAdapterPosition can find the row.
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the item by name, so the test doesn't depend on the list's sort order.
        val position = list.statusAdapter.currentList.indexOfFirst { it.name == "b.jpg" }
        (list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder).binding.vCard.performClick()
        val detail = detailOf(main)
        fun shown() = detail.pagerAdapter.currentList.filter { it.dataType == StatusSourceType.DOWNLOADED }.map { it.name }
        // The pager must hold all three files before the delete.
        AppStarter.waitFor("the three pages") { true.takeIf { shown().size == 3 } }

        detail.binding.bDelete.performClick()
        // After the delete the pager keeps a.jpg and c.jpg. Two more seconds of looper time
        // confirm it stays that way and stays on the detail destination, and the file is gone from
        // disk.
        AppStarter.waitFor("the pager without it") { true.takeIf { shown() == listOf("a.jpg", "c.jpg") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("a.jpg", "c.jpg"), shown())
        assertEquals(R.id.status_detail_dest, nav.navController.currentDestination!!.id)
        assertFalse(File(app.filesDir, "downloaded/statuses/b.jpg").exists())
    }

    @Test
    fun aVideoOpenedBeforeItsCopyIsCachedThrowsNothing() {
        val thrown = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions on background threads don't fail the test by themselves, so they are gathered
        // here. The lock guards the list across threads.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown += e } }
        try {
            val app = RuntimeEnvironment.getApplication()
            // The permission lets the status scan read the external status folder.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/clip.mp4").apply {
                parentFile!!.mkdirs()
                // The file is only three bytes, and no cached copy exists when the detail opens.
                writeBytes(byteArrayOf(1, 2, 3))
            }
            val main = AppStarter.launch { it is MainActivity } as MainActivity
            val list = AppStarter.waitFor("the status list") {
                AppStarter.statusPage(main)?.takeIf { it.statusAdapter.itemCount >= 1 }
            }
            shadowOf(Looper.getMainLooper()).idle()
            val position = list.statusAdapter.currentList.indexOfFirst { it.name == "clip.mp4" }
            (list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder).binding.vCard.performClick()
            val detail = detailOf(main)
            // Waits until the detail's player holds a media item.
            AppStarter.waitFor("the video") { detail.pagerAdapter.player.currentMediaItem }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Lets both virtual and real time pass, so work on other threads has time to throw
            // before the list is checked.
            Thread.sleep(500)
            synchronized(thrown) { assertEquals(emptyList<Throwable>(), thrown) }
        } finally {
            // Restores the previous handler even when an assertion fails, so later tests keep the
            // usual handling.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
