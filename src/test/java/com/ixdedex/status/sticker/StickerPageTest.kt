/*
 * Runs the whole app under Robolectric on a 360x640 dp xhdpi screen and walks the sticker tab end
 * to end against StandInServer. It lists packs by tag, opens a pack, downloads it, and hands it to
 * WhatsApp through an intent and a content provider. Fragments are found by walking every
 * FragmentManager from the activity down. Each wait goes through idleUntil, which pumps the main
 * looper until a condition holds. installWhatsApp registers packages with Robolectric's package
 * manager, so the app sees which WhatsApp variant exists.
 */
package com.ixdedex.status.sticker

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.AppStarter
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.sticker_detail.StickerDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.StickerDownloadDialog
import unnamed.StickerListFragment
import unnamed.StickerTagMenuDialog
import java.io.File
import java.time.Duration

/** The home page "sticker": packs by tag from the stand-in server, a pack's download, WhatsApp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StickerPageTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @After
    fun stopContainer() {
        server.stop()
        stopKoin()
    }

    /**
     * Checks done first, so a condition that already holds returns at once. Otherwise it idles the
     * main looper 100 ms and sleeps 20 ms between checks. After 20 s of real time, check throws
     * IllegalStateException with "$what did not happen", naming the stuck wait.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Depth first: each fragment is followed by all fragments in its child manager, so fragments
     * nested inside others are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns the first fragment of type T in that walk, or null while none is attached.
     */
    private inline fun <reified T : Fragment> find(main: MainActivity): T? = all(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun shownPacks(list: StickerListFragment) = list.stickerAdapter.currentList.map { it.name }

    /**
     * Adds a bare, enabled package with the given name to Robolectric's package manager.
     */
    private fun installWhatsApp(name: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
    }

    /** Starts the app, opens its "Sticker" tab and waits for the first packs. */
    private fun openStickerPage(): Pair<MainActivity, StickerListFragment> {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val tabs = main.findViewById<TabLayout>(com.ixdedex.status.keeper.R.id.tl_pages)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Sticker" }.view.performClick()
        var list: StickerListFragment? = null
        // The list fragment is looked up again on every poll, since it may attach only after the
        // click is handled. The wait ends once its adapter holds at least one pack.
        idleUntil("the sticker list") { list = find(main); list?.stickerAdapter?.currentList?.isNotEmpty() == true }
        return main to list!!
    }

    @Test
    fun aPackOfThreeStickersIsListedAndAddedToTheOnlyInstalledWhatsApp() {
        // The stand-in's data with "Funny" cut to three stickers, WhatsApp's minimum.
        server.stop()
        // The data is copied into the app's cache directory, so the test edits a copy and leaves
        // stubs/standin-data, read from the working directory, untouched.
        val data = File(RuntimeEnvironment.getApplication().cacheDir, "standin-data")
        File("stubs/standin-data").copyRecursively(data, overwrite = true)
        val index = File(data, "stickers/saver_sticker_index.json")
        val packs = com.google.gson.JsonParser.parseString(index.readText()).asJsonArray
        // Removes the element at index 3, the fourth sticker, from pack_funny's stickers array;
        // other packs keep theirs.
        packs.map { it.asJsonObject }.first { it["id"].asString == "pack_funny" }["stickers"].asJsonArray.remove(3)
        index.writeText(packs.toString())
        // The new server serves the edited copy.
        server = StandInServer.start(data)
        // Only WhatsApp Business is installed, the second app the sticker page knows.
        installWhatsApp("com.whatsapp.w4b")
        val (main, list) = openStickerPage()
        // One more second of idling lets the rows bind before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppStarter.texts(list.binding.rvSticker).containsAll(listOf("Funny", "Love")))

        // Position 0 holds Funny, the first pack of the default tag, which is why the intent below
        // names pack_funny.
        list.binding.rvSticker.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.ixdedex.status.keeper.R.id.btn_view)!!.performClick()
        var detail: StickerDetailFragment? = null
        idleUntil("the pack's page") { detail = find(main); detail?.view != null }
        val pack = detail!!
        pack.binding.bFunction.performClick()
        // The button text turning to "Add to WhatsApp" marks the end of the download. single()
        // then fails if the pack page holds no StickerDownloadDialog or more than one.
        idleUntil("the download") { pack.binding.tvFunction.text == "Add to WhatsApp" }
        val dialog = pack.childFragmentManager.fragments.filterIsInstance<StickerDownloadDialog>().single()
        // The progress bar's value is a float, hence 100f.
        idleUntil("the dialog's full progress") { dialog.binding!!.pbProgress.progress == 100f }
        dialog.binding!!.vApply.performClick()
        val intent = shadowOf(main as Activity).nextStartedActivity
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        // The intent goes to com.whatsapp.w4b, the only WhatsApp package installed in this test.
        assertEquals("com.whatsapp.w4b", intent.`package`)
        assertEquals("pack_funny", intent.getStringExtra("sticker_pack_id"))
    }

    @Test
    fun stickerPageListsPacksByTagDownloadsOneAndAddsItToWhatsApp() {
        val app = RuntimeEnvironment.getApplication()
        installWhatsApp("com.whatsapp")
        // The default tag (Popular, id 1): its packs, best rated first.
        val (main, page) = openStickerPage()
        assertEquals("Popular", page.binding.tvTagName.text.toString())
        assertEquals(listOf("Funny", "Love"), shownPacks(page))
        assertTrue(AppStarter.texts(page.binding.rvSticker).containsAll(listOf("Funny", "Love")))

        // The tag menu: choosing "Love" lists that tag's packs.
        page.binding.tvTagName.performClick()
        // The menu is added under the tag "dialog" in the list fragment's child manager. Its rows
        // are read only after its view exists.
        idleUntil("the tag menu") { page.childFragmentManager.findFragmentByTag("dialog") is StickerTagMenuDialog }
        val menu = page.childFragmentManager.findFragmentByTag("dialog") as StickerTagMenuDialog
        idleUntil("the tag rows") { menu.view != null }
        val rows = menu.requireView().findViewById<android.widget.LinearLayout>(com.ixdedex.status.keeper.R.id.linearLayout)!!
        // Finds the row whose tv_title reads "Love" among the children of the menu's LinearLayout.
        val loveRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(com.ixdedex.status.keeper.R.id.tv_title)!!.text == "Love" }
        loveRow.performClick()
        // Choosing the tag replaces the whole list, now Cats then Love, and Cats is at position 0.
        idleUntil("the Love packs") { shownPacks(page) == listOf("Cats", "Love") }
        assertEquals("Love", page.binding.tvTagName.text.toString())

        // Open "Cats": its stickers, then download them.
        page.binding.rvSticker.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.ixdedex.status.keeper.R.id.btn_view)!!.performClick()
        var detail: StickerDetailFragment? = null
        idleUntil("the pack's page") { detail = find(main); detail?.view != null }
        val pack = detail!!
        assertEquals("Cats", pack.binding.tvName.text.toString())
        assertEquals(4, pack.stickerAdapter.currentList.size)
        assertEquals("Download", pack.binding.tvFunction.text.toString())
        pack.binding.bFunction.performClick()
        // Downloaded packs go under filesDir/downloaded/stickers, in a folder named by the pack
        // id.
        val dir = File(app.filesDir, "downloaded/stickers/pack_cats")
        idleUntil("the download") { pack.binding.tvFunction.text == "Add to WhatsApp" }
        // Five files: the tray icon tray.png plus the four stickers counted on the pack page.
        assertEquals(setOf("tray.png", "meow.png", "paw.png", "nap.png", "purr.png"), dir.list()!!.toSet())
        val dialog = pack.childFragmentManager.fragments.filterIsInstance<StickerDownloadDialog>().single()
        idleUntil("the dialog's full progress") { dialog.binding!!.pbProgress.progress == 100f }
        // The downloaded-status view shows once progress is full, and its vApply view is what
        // sends the intent.
        assertEquals(View.VISIBLE, dialog.binding!!.clDownloadedStatus.visibility)

        // "Add to WhatsApp": the installed WhatsApp is asked to enable the pack.
        dialog.binding!!.vApply.performClick()
        val intent = shadowOf(main as Activity).nextStartedActivity
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals("pack_cats", intent.getStringExtra("sticker_pack_id"))
        assertEquals("Cats", intent.getStringExtra("sticker_pack_name"))
        val authority = intent.getStringExtra("sticker_pack_authority")
        // The authority from the intent is used below to query the provider just as the receiving
        // app would.
        assertEquals("com.ixdedex.status.keeper.StickerContentProvider", authority)

        // What WhatsApp then reads from the provider.
        app.contentResolver.query(Uri.parse("content://$authority/metadata/pack_cats"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals("tray.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        val stickers = app.contentResolver.query(Uri.parse("content://$authority/stickers/pack_cats"), null, null, null, null)!!.use {
            // generateSequence stops at the first null, so rows are read until moveToNext returns
            // false.
            generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("sticker_file_name")) else null }.toList()
        }
        // The tray icon is not among the sticker rows, and the four names come in the pack's
        // order.
        assertEquals(listOf("meow.png", "paw.png", "nap.png", "purr.png"), stickers)
    }
}
