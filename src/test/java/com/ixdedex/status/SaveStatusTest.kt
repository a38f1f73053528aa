/*
 * Robolectric tests of saving statuses. A status is saved from the grid's download button or from
 * the detail screen. The save passes the storage permission request and the save-directory choice,
 * then lands in downloaded/statuses under filesDir, on the home screen's downloaded page and in
 * the media provider. Status files are written under external storage at WhatsApp/Media/.Statuses,
 * and each holds its own name as content, so a saved copy or an exported stream can be compared
 * with that name. Helpers switch the home pager to the status or downloaded page and wait, one
 * looper step at a time, for the expected list. StandInServer answers the download report. Three
 * tests drive the app's screens. Two call the downloaded StatusRepository and the FileRepository
 * from Koin directly.
 */
package com.ixdedex.status

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import com.google.android.material.navigation.NavigationView
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.main.MainFragment
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DownloadingDialog
import unnamed.FileRepository
import unnamed.StatusListFragment
import unnamed.StatusRepository
import unnamed.vCard
import unnamed.vDownload
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Saving a WhatsApp status from the grid, and the downloaded list it lands in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SaveStatusTest {
    /**
     * Stops Koin after each test, so the next launch starts a fresh container.
     */
    @After
    fun stopContainer() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The folder under filesDir where saved statuses are expected.
     */
    private val saveFolder get() = File(app.filesDir, "downloaded/statuses")

    /**
     * Each pass runs the looper for 100 ms and sleeps 20 ms of real time. After 20 s it fails,
     * naming what was not seen.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "not seen: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Makes the parent folders and writes the file name's bytes as the content. photo.jpg holds
     * the 9 bytes of "photo.jpg".
     */
    private fun statusFile(name: String) =
        File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(name.toByteArray())
        }

    /**
     * Collects every StatusListFragment at any depth of the fragment tree.
     */
    private fun lists(main: MainActivity): List<StatusListFragment> {
        return AppStarter.fragments(main.supportFragmentManager).filterIsInstance<StatusListFragment>()
    }

    /** The WHATSAPP grid on screen once built, and its cell's download button for [name]. */
    private fun downloadButton(main: MainActivity, name: String): View {
        // lateinit because it is assigned inside the waitFor lambda and read after the wait.
        lateinit var list: StatusListFragment
        // The home screen shows its status page, where the grid is.
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<MainFragment>().single()
        home.binding.viewPager.currentItem = home.getAdapter().items.indexOf("status")
        waitFor("the WhatsApp list with $name") {
            // Picks the last resumed WHATSAPP list, the one on screen. Returning false keeps the
            // wait going until that list shows the file.
            list = lists(main).lastOrNull { it.args.listType == StatusListType.WHATSAPP && it.isResumed } ?: return@waitFor false
            list.statusAdapter.currentList.any { it.name == name }
        }
        val position = list.statusAdapter.currentList.indexOfFirst { it.name == name }
        // Scrolls to the cell and idles the looper so that its view holder is laid out before it
        // is looked up.
        list.binding.rvStatus.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return (list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder).binding.vDownload
    }

    /** The names the home screen's "downloaded" page lists, once it lists [count]. */
    private fun downloadedPage(main: MainActivity, count: Int): List<String> {
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<MainFragment>().single()
        // Turns the pager to the downloaded page, whose fragment appears only after that.
        home.binding.viewPager.currentItem = home.getAdapter().items.indexOf("downloaded")
        var names = emptyList<String>()
        waitFor("$count statuses on the downloaded page") {
            val page = home.childFragmentManager.fragments.filterIsInstance<StatusListFragment>()
                .singleOrNull { it.args.listType == StatusListType.DOWNLOADED } ?: return@waitFor false
            // Only entries of type DOWNLOADED are counted. The wait ends when exactly count of
            // them are listed.
            names = page.statusAdapter.currentList.filter { it.dataType == StatusSourceType.DOWNLOADED }.map { it.name }
            names.size == count
        }
        return names
    }

    /**
     * For each media provider insert, gives its URI and its RELATIVE_PATH, which is null when none
     * was set.
     */
    private fun mediaStoreInserts() = shadowOf(app.contentResolver).insertStatements
        .map { it.uri to it.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) }

    private fun settle(main: MainActivity) {
        // Runs pending navigation transactions first, then drains the looper so the new screen is
        // built.
        main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStatusSavedFromTheGridIsInTheSaveFolderTheDownloadedPageAndTheGallery() {
        // The server is stopped in finally, so a failing assertion still shuts it down.
        val server = StandInServer.start()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            statusFile("photo.jpg")
            statusFile("clip.mp4")
            val main = AppStarter.launch { it is MainActivity } as MainActivity
            // The permission is denied after launch, so the first tap has to request it.
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // What the gallery exports write: the media provider's next two entries.
            val download = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/downloads/1"), it) }
            val movie = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/video/media/2"), it) }

            // Without the storage permission the tap asks for it, and nothing is saved yet.
            downloadButton(main, "photo.jpg").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // Until permission is granted, the save folder stays empty.
            assertFalse(File(saveFolder, "photo.jpg").exists())

            // Granted: with no save directory set, the dialog asks where; "/Download".
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The test delivers the grant result itself, as the permission dialog would.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            lateinit var choice: DownloadingDialog
            waitFor("the save-directory choice") {
                // The dialog is searched among the children of every status list, and the wait
                // ends once one is found.
                choice = lists(main).flatMap { it.childFragmentManager.fragments }.filterIsInstance<DownloadingDialog>().lastOrNull() ?: return@waitFor false
                true
            }
            assertEquals(listOf("Save to", "/Download", "/Pictures or /Movies", "Always save here"), AppStarter.texts(choice.requireView()))
            // The positive button accepts the /Download choice.
            choice.requireView().findViewById<View>(R.id.b_positive)!!.performClick()

            assertEquals(listOf("photo.jpg"), downloadedPage(main, 1))
            assertEquals("photo.jpg".toByteArray().toList(), File(saveFolder, "photo.jpg").readBytes().toList())
            // One insert into Downloads with no RELATIVE_PATH, and the stream holds the file's
            // content, "photo.jpg".
            assertEquals(listOf(MediaStore.Downloads.EXTERNAL_CONTENT_URI to null), mediaStoreInserts())
            assertEquals("photo.jpg", download.toString())
            // The report reaches the server exactly once.
            waitFor("the download report") { server.hits("/hot_status/report_download") == 1 }

            // Settings: the gallery. The next save goes there without asking, and lists first.
            main.viewModel().showDrawerLayout()
            shadowOf(Looper.getMainLooper()).idle()
            // Opens Settings from the drawer menu and taps the save-directory entry, which shows
            // an AlertDialog list.
            main.findViewById<NavigationView>(R.id.nv_drawer)!!.menu.performIdentifierAction(R.id.settings, 0)
            settle(main)
            main.findViewById<View>(R.id.tv_save_status_directory)!!.performClick()
            val choices = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            // Item 1 is the gallery choice. If the list has no child view at that index yet, the
            // list view itself is passed as the clicked view.
            choices.performItemClick(choices.getChildAt(1) ?: choices, 1, 1L)
            shadowOf(Looper.getMainLooper()).idle()
            (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            settle(main)

            // No dialog this time. The saved choice sends the clip straight to the gallery.
            downloadButton(main, "clip.mp4").performClick()
            // Newest first: clip.mp4 is listed above the earlier photo.jpg.
            assertEquals(listOf("clip.mp4", "photo.jpg"), downloadedPage(main, 2))
            // A video goes to the Video collection under Movies/Status Keeper.
            assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "Movies/Status Keeper", mediaStoreInserts().last())
            assertEquals("clip.mp4", movie.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * The downloaded list's repository, picked from Koin by its list type qualifier.
     */
    private fun downloaded() = GlobalContext.get().get<StatusRepository>(named(StatusListType.DOWNLOADED))
    private fun files() = GlobalContext.get().get<FileRepository>()

    /**
     * A one-byte file under filesDir with the given last-modified time.
     */
    private fun savedFile(folder: String, name: String, modified: Long) =
        File(app.filesDir, "$folder/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1))
            setLastModified(modified)
        }

    @Test
    fun theDownloadedListMovesTheOldFolderAndListsNewestFirstWithTheRecordedTime() = runBlocking {
        val hour = 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // Times in the past: 3 h in the old downloaded/status folder, 2 h in downloaded/statuses
        // and 1 h in edited/statuses.
        savedFile("downloaded/status", "old.jpg", now - 3 * hour)
        savedFile("downloaded/statuses", "middle.mp4", now - 2 * hour)
        savedFile("edited/statuses", "edited.jpg", now - hour)
        // A saved record gives middle.mp4 a lastModify of 42.
        files().saveStatusInfo(StatusInfo(path = "x", name = "middle.mp4", lastModify = 42L, sourceType = StatusSourceType.WHATSAPP))

        val statuses = downloaded().getStatus()

        // The old folder's file is copied over, so it is the newest file now.
        assertEquals(listOf("old.jpg", "edited.jpg", "middle.mp4"), statuses.map { it.name })
        // The recorded 42 replaces middle.mp4's file time, which puts it last. The moved old.jpg
        // comes first and edited.jpg, from an hour ago, is second.
        assertEquals(42L, statuses[2].lastModify)
        assertTrue(statuses.all { it.sourceType == StatusSourceType.DOWNLOADED && it.isSaved })
        assertFalse(File(app.filesDir, "downloaded/status").exists())
        // The old folder is gone and its file now sits in the save folder.
        assertTrue(File(saveFolder, "old.jpg").exists())
    }

    @Test
    fun removingADownloadedStatusDeletesItsFileAndItsRecord() = runBlocking {
        val file = savedFile("downloaded/statuses", "gone.jpg", System.currentTimeMillis())
        // Records the file's path so that removal can find both the file and its record.
        files().saveStatusInfo(StatusInfo(path = file.path, name = "gone.jpg"))
        val status = downloaded().getStatus().single()

        assertTrue(downloaded().removeStatus(status))
        assertFalse(file.exists())
        // Removal deletes both the file and its history record, so the list is empty afterwards.
        assertNull(files().getDownloadedStatusInfoHistory("gone.jpg"))
        assertEquals(emptyList<StatusInfo>(), downloaded().getStatus())
        // Already gone: nothing to remove.
        assertFalse(downloaded().removeStatus(status))
    }

    @Test
    fun aDeclinedPermissionSavesNothing() {
        // Reading is allowed so the grid can list the status, and writing is denied after launch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        statusFile("photo.jpg")
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        downloadButton(main, "photo.jpg").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(main).lastRequestedPermission
        // After a refusal, 2 s of looper time pass with no save-directory dialog and no saved
        // file.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(lists(main).flatMap { it.childFragmentManager.fragments }.none { it is DownloadingDialog })
        assertFalse(File(saveFolder, "photo.jpg").exists())
    }

    @Test
    fun theDetailsSaveAsksForThePermissionThenWhereToSave() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        statusFile("photo.jpg")
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = lists(main).single { it.args.listType == StatusListType.WHATSAPP }
        waitFor("the status") { list.statusAdapter.currentList.any { it.name == "photo.jpg" } }
        shadowOf(Looper.getMainLooper()).idle()
        val position = list.statusAdapter.currentList.indexOfFirst { it.name == "photo.jpg" }
        (list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder).binding.vCard.performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        // The wait lasts until the detail screen is the primary navigation fragment, has its view
        // and has loaded the status.
        val detail = AppStarter.waitFor("the detail") {
            (host.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.view != null && it.viewModel.statusInfo.value != null }
        }
        detail.binding.bSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // After the grant, the detail screen shows its own save-directory dialog among its child
        // fragments.
        AppStarter.waitFor("the save-directory choice") { detail.childFragmentManager.fragments.filterIsInstance<DownloadingDialog>().lastOrNull() }
    }
}
