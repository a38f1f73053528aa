/*
 * Covers the status page's WHATSAPP list, built from files under the WhatsApp and WhatsApp
 * Business statuses folders on external storage. Each test seeds files or settings, launches
 * MainActivity and waits through whatsAppList until the list has finished its first load. The
 * tests then check the adapter's items, the empty and permission views, or a cell's send action.
 * The first test also checks which files are left out and where the story strip and the native-ad
 * cell sit among the statuses.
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
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StatusListFragment
import unnamed.ivPlayIcon
import unnamed.vSendToWa
import java.io.File
import java.time.Duration

/** The home page "status": its WHATSAPP tab lists the statuses in WhatsApp's folders on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StatusPageTest {
    @After
    fun stopContainer() = stopKoin()

    /**
     * Writes three known bytes into the statuses directory of the given app folder, creating
     * parents, and back-dates the file by ageMillis, one minute unless another age is given.
     */
    private fun statusFile(folder: String, name: String, ageMillis: Long = 60_000) =
        File(Environment.getExternalStorageDirectory(), "$folder/Media/.Statuses/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1, 2, 3))
            setLastModified(System.currentTimeMillis() - ageMillis)
        }

    /** The WHATSAPP list once it has been built (its adapter's list set), idling the main looper. */
    private fun whatsAppList(main: Activity): StatusListFragment {
        // Polls for up to 20 seconds. Each round runs 100 ms of main-looper time and then sleeps
        // 20 ms of real time. The list counts as built once isFirstLoad is false, and check throws
        // with the message if the deadline passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val list = AppStarter.statusPage(main as MainActivity)
            if (list != null && !list.isFirstLoad) return list
            check(System.currentTimeMillis() < deadline) { "the status list was not built" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun statusPageListsTheWhatsAppStatusesOnTheDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        statusFile("WhatsApp", "photo.jpg")
        statusFile("WhatsApp", "clip.mp4")
        statusFile("WhatsApp Business", "business.webp")
        statusFile("WhatsApp Business", "funny.gif")
        // Not statuses: a day old, not a media file.
        statusFile("WhatsApp", "yesterday.jpg", ageMillis = 25 * 60 * 60 * 1000L)
        // .nomedia holds the same three bytes but has no media extension, so it must not be listed
        // either.
        statusFile("WhatsApp", ".nomedia")

        val list = whatsAppList(AppStarter.launch { it is MainActivity })
        shadowOf(Looper.getMainLooper()).idle()

        // With four statuses, the expected order puts the strip at index 0, statuses at 1 to 3,
        // the ad at 4 and the last status at 5; the names are then compared as a set, so their
        // order is not asserted.
        val items = list.statusAdapter.currentList
        // The TikTok story strip on top (tik_tok_stories), then four statuses, with the list's
        // native-ad cell after every third (status_list_native).
        assertEquals(
            listOf(StatusSourceType.TIK_TOK_STORY_LIST, StatusSourceType.WHATSAPP, StatusSourceType.WHATSAPP, StatusSourceType.WHATSAPP,
                StatusSourceType.NATIVE_AD, StatusSourceType.WHATSAPP),
            items.map { it.dataType }
        )
        assertEquals(setOf("photo.jpg", "clip.mp4", "business.webp", "funny.gif"),
            items.filter { it.dataType == StatusSourceType.WHATSAPP }.map { it.name }.toSet())
        // Permission was granted above, so neither the empty view nor the permission banner shows.
        assertEquals(View.GONE, list.emptyView!!.visibility)
        assertEquals(View.GONE, list.binding.vPermission.needPermissionRoot.visibility)

        // The grid shows each status in a cell; the video's carries the play icon
        // (status_list_item_video_tip_style "icon"), the photo's does not.
        fun cell(name: String): StatusWhatsAppViewHolder {
            // Scrolls to the item first: a view holder exists only for laid-out positions, and the
            // cast would fail on null for a cell off screen.
            val position = items.indexOfFirst { it.name == name }
            list.binding.rvStatus.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            return list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder
        }
        assertEquals(View.VISIBLE, cell("clip.mp4").binding.ivPlayIcon.visibility)
        assertEquals(View.GONE, cell("photo.jpg").binding.ivPlayIcon.visibility)
        // The GIF's cell is bound to its own StatusInfo, checked through the holder's data.
        assertEquals("funny.gif", cell("funny.gif").data!!.name)
    }

    @Test
    fun withoutStatusesOrPermissionTheListShowsItsEmptyViewAndTheBanner() {
        // The story strip turned off in the settings: nothing is listed.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_settings", 0).edit().putBoolean("key_tik_tok_story_enable", false).commit()
        val list = whatsAppList(AppStarter.launch { it is MainActivity })

        assertEquals(0, list.statusAdapter.itemCount)
        assertEquals(View.VISIBLE, list.emptyView!!.visibility)
        // The empty view's texts are its message and its button label, in that order.
        assertEquals(listOf("Open WhatsApp and watch some statuses: they show here.", "Open WhatsApp"),
            AppStarter.texts(list.emptyView!!))
        // The permission banner shows because READ_EXTERNAL_STORAGE was never granted in this
        // test.
        assertEquals(View.VISIBLE, list.binding.vPermission.needPermissionRoot.visibility)
    }

    @Test
    fun aCellsSendButtonSendsItsStatusToWhatsApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A package named com.whatsapp is installed so the send has a package to target.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        statusFile("WhatsApp", "clip.mp4")

        val main = AppStarter.launch { it is MainActivity }
        val list = whatsAppList(main)
        shadowOf(Looper.getMainLooper()).idle()
        val cell = list.binding.rvStatus.findViewHolderForAdapterPosition(list.statusAdapter.currentList.indexOfFirst { it.name == "clip.mp4" }) as StatusWhatsAppViewHolder
        cell.binding.vSendToWa.performClick()

        // Straight to the installed WhatsApp, with the status's file.
        val sent = AppStarter.waitFor("the send") { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("video/*", sent.type)
        @Suppress("DEPRECATION") val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the shared URI through the content resolver returns the three bytes written, so
        // the URI resolves to the seeded clip.
        assertEquals(listOf<Byte>(1, 2, 3), app.contentResolver.openInputStream(uri)!!.readBytes().toList())
        assertTrue(uri.path!!.endsWith("clip.mp4"))
    }
}
