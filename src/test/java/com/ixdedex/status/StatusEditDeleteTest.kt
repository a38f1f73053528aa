/*
 * Seeds one JPEG in the app's downloaded statuses folder and opens it from the home's downloaded
 * page into the detail screen, then edits and deletes it. The edit step reads the intent the
 * detail starts, builds the editor activity from that intent by hand and taps done. The delete
 * step waits for the file to go and for the detail to close back to the home destination. It then
 * waits for the downloaded page to list only the edited copy, so that page is expected to show
 * files from the edited folder too.
 */
package com.ixdedex.status

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.holder.status_list.StatusWhatsAppViewHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.imageedit.DoodleImageActivity
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.main.MainFragment
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StatusListFragment
import unnamed.vCard
import java.io.File
import java.time.Duration

/** A downloaded image opened in detail: edit saves a copy in the edited folder, delete removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StatusEditDeleteTest {
    @After
    fun stopContainer() = stopKoin()


    @Test
    fun aDownloadedImageIsEditedIntoTheEditedFolderAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // An 8 by 8 ARGB bitmap compressed as JPEG at quality 90 gives a small, valid image file
        // that the editor can decode.
        val picture = File(app.filesDir, "downloaded/statuses/pic.jpg").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val edited = File(app.filesDir, "edited/statuses")
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val home = nav.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Selects the downloaded page by looking up the position of the "downloaded" entry in the
        // home pager adapter's items.
        home.binding.viewPager.currentItem = home.getAdapter().items.indexOf("downloaded")
        // Returns the list fragment whose list type is DOWNLOADED, or null while there is none or
        // more than one.
        fun page() = home.childFragmentManager.fragments.filterIsInstance<StatusListFragment>()
            .singleOrNull { it.args.listType == StatusListType.DOWNLOADED }
        // Names of the downloaded cells only; page() is dereferenced with !!, so callers make sure
        // the page exists first.
        fun listed() = page()!!.statusAdapter.currentList.filter { it.dataType == StatusSourceType.DOWNLOADED }.map { it.name }
        // Waits until the page exists and lists exactly pic.jpg; any other content keeps the wait
        // going.
        val list = AppStarter.waitFor("the downloaded page") { page()?.takeIf { listed() == listOf("pic.jpg") } }
        shadowOf(Looper.getMainLooper()).idle()
        val position = list.statusAdapter.currentList.indexOfFirst { it.name == "pic.jpg" }
        (list.binding.rvStatus.findViewHolderForAdapterPosition(position) as StatusWhatsAppViewHolder).binding.vCard.performClick()
        // The detail counts as ready only once its view exists and its view model holds the opened
        // status.
        val detail = AppStarter.waitFor("the detail") {
            (nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment)?.takeIf { it.view != null && it.viewModel.statusInfo.value != null }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, detail.binding.tvEdit.visibility)

        // Edit: the editor opens on the picture; done saves a copy in the edited folder.
        detail.binding.bEdit.performClick()
        val editing = AppStarter.waitFor("the editor") { shadowOf(main).nextStartedActivity }
        assertEquals(DoodleImageActivity::class.java.name, editing.component!!.className)
        // Robolectric records the started intent without running the activity, so the editor is
        // built and set up from that intent directly.
        val editor = Robolectric.buildActivity(DoodleImageActivity::class.java, editing).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        editor.findViewById<View>(R.id.btn_doodle_done)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
        // After done, exactly one non-empty .jpg must exist in the edited folder.
        assertEquals(1, edited.listFiles()!!.count { it.name.endsWith(".jpg") && it.length() > 0 })

        // Delete: the file goes, and so does its entry.
        detail.binding.bDelete.performClick()
        // true.takeIf turns the condition into the null-until-ready result that waitFor polls on.
        AppStarter.waitFor("the file removed") { true.takeIf { !picture.exists() } }
        assertFalse(picture.exists())
        // It was the detail's only status: the screen closes, and the downloaded page lists just the edited copy.
        AppStarter.waitFor("the home screen") { true.takeIf { nav.navController.currentDestination!!.id == R.id.main_dest } }
        // The edited copy's name is read from disk; single() also requires the edited folder to
        // hold nothing else.
        val copy = edited.listFiles()!!.single().name
        // page() may be null while the home is rebuilt, so a missing page counts as not done yet
        // instead of failing on the !! inside listed().
        AppStarter.waitFor("the downloaded page without it") { true.takeIf { page()?.let { listed() == listOf(copy) } == true } }
    }
}
