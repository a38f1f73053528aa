/*
 * Runs the app under Robolectric with three small status videos in the WhatsApp statuses folder on
 * external storage, then drives the status list into its detail screen. The test taps the middle
 * cell and checks that the pager and the player show that status. It then swipes to the previous
 * status and runs share, send and save, in that order, on the status now shown. Because
 * nextStartedActivity is read between steps, the order of share and send matters. Koin is stopped
 * after each test so the next launch builds its own container.
 */
package com.ixdedex.status

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DownloadingDialog
import unnamed.StatusListFragment
import unnamed.vCard
import java.io.File
import java.time.Duration

/** A tap on a WhatsApp status opens it full screen: swipe, share, send to WhatsApp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StatusDetailTest {
    @After
    fun stopContainer() = stopKoin()

    /**
     * Creates the named file under the statuses folder, making any missing parent directories,
     * writes three known bytes and back-dates its modification time by ageMillis, so later reads
     * can be matched against exactly 1, 2, 3.
     */
    private fun statusFile(name: String, ageMillis: Long) =
        File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1, 2, 3))
            setLastModified(System.currentTimeMillis() - ageMillis)
        }


    @Test
    fun tappedStatusOpensInDetailSwipesSharesAndSendsToWhatsApp() {
        val app = RuntimeEnvironment.getApplication()
        // Granting storage read permission lets the list read the folder, and installing a package
        // named com.whatsapp gives the send step at the end an installed package to target.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Ages of 60_000, 120_000 and 180_000 ms (one, two and three minutes) give each file its
        // own modification time.
        statusFile("first.mp4", 60_000)
        statusFile("second.mp4", 120_000)
        statusFile("third.mp4", 180_000)

        val main = AppStarter.launch { it is MainActivity } as MainActivity
        // Polls until the status page exists and its adapter holds at least three items; the
        // non-null result of the block is used as the list fragment.
        val list = AppStarter.waitFor("the status list") {
            AppStarter.statusPage(main)?.takeIf { it.statusAdapter.itemCount >= 3 }
        }
        // Drains the main looper so the recycler lays out and binds its cells;
        // findViewHolderForAdapterPosition returns null for cells not laid out, and the cast below
        // would then fail.
        shadowOf(Looper.getMainLooper()).idle()
        // grid keeps the adapter's order of the WhatsApp cells only, so story or ad cells don't
        // shift the indexes used below.
        val grid = list.statusAdapter.currentList.filter { it.dataType == StatusSourceType.WHATSAPP }.map { it.name }
        // Tapping grid[1] rather than grid[0] leaves a status before the tapped one for the
        // swipe-back step.
        val tapped = grid[1]
        (list.binding.rvStatus.findViewHolderForAdapterPosition(list.statusAdapter.currentList.indexOfFirst { it.name == tapped }) as StatusWhatsAppViewHolder).binding.vCard.performClick()

        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val detail = AppStarter.waitFor("the detail") {
            (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.view != null }
        }
        assertEquals(R.id.status_detail_dest, nav.navController.currentDestination!!.id)
        // The status page's list is paused beneath the detail, as the page that holds it is.
        assertFalse(list.isResumed)
        // The pager holds the three statuses and shows the tapped one, whose video the player prepares.
        AppStarter.waitFor("the tapped page") { detail.pagerAdapter.player.currentMediaItem }
        val pager = detail.binding.vp2Status
        assertEquals(grid, detail.pagerAdapter.currentList.filter { it.dataType == StatusSourceType.WHATSAPP }.map { it.name })
        assertEquals(tapped, detail.pagerAdapter.currentList[pager.currentItem].name)
        assertEquals(tapped, detail.viewModel.statusInfo.value!!.name)
        // The media item's URI must equal the shown status's path parsed as a URI, and reading
        // that path returns the three bytes written above, so the player points at the seeded
        // file.
        val played = detail.pagerAdapter.player.currentMediaItem!!.playbackProperties!!.uri
        assertEquals(Uri.parse(detail.viewModel.statusInfo.value!!.path), played)
        assertEquals(listOf<Byte>(1, 2, 3), File(played.path!!).readBytes().toList())
        assertEquals(View.VISIBLE, detail.binding.tvSend.visibility)

        // Swiping back shows the status before it.
        pager.currentItem = pager.currentItem - 1
        // The view model follows the pager: its statusInfo switches to grid[0] once the page
        // change has been handled.
        AppStarter.waitFor("the status before") { detail.viewModel.statusInfo.value?.takeIf { it.name == grid[0] } }

        // Share: the system chooser with the status's file and type.
        detail.binding.bShare.performClick()
        // nextStartedActivity hands out started intents one at a time and removes each one, so the
        // chooser read here is not seen again by the send check.
        val chooser = AppStarter.waitFor("the share sheet") { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT; the deprecated typed
        // getter is used and its warning is suppressed.
        @Suppress("DEPRECATION") val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("video/*", shared.type)
        @Suppress("DEPRECATION") val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The shared stream is a content URI, not a file path, and it ends with grid[0] because
        // the swipe made that status the shown one.
        assertTrue(uri.path!!.endsWith(grid[0]))

        // Send: straight to the installed WhatsApp.
        detail.binding.bSend.performClick()
        val sent = AppStarter.waitFor("the send") { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, sent.action)
        // Unlike share, send goes to the com.whatsapp package directly instead of through a
        // chooser.
        assertEquals("com.whatsapp", sent.`package`)

        // Save: with no save directory set the dialog asks; "/Download" copies the shown status.
        detail.binding.bSave.performClick()
        // The choice is a DownloadingDialog in the detail's child fragment manager; its view must
        // exist before the positive button can be found and tapped.
        val choice = AppStarter.waitFor("the save-directory choice") { detail.childFragmentManager.fragments.filterIsInstance<DownloadingDialog>().lastOrNull()?.view }
        choice.findViewById<View>(R.id.b_positive)!!.performClick()
        // The copy lands under the app's files directory at downloaded/statuses with the status's
        // own name, here grid[0], the status shown after the swipe.
        val saved = File(RuntimeEnvironment.getApplication().filesDir, "downloaded/statuses/${grid[0]}")
        AppStarter.waitFor("the saved copy") { saved.takeIf { it.exists() } }
    }
}
