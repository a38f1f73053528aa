/*
 * Drives the settings and drawer screens under Robolectric with a paused main looper, so every
 * step advances the looper itself before reading views. Each test launches MainActivity through
 * AppStarter, opens a drawer item with openFromDrawer, clicks rows with tap, and polls with
 * waitFor until the expected text, preference or destination appears. Preferences are read back
 * through PreferenceStore by store and key name. Started activities and dialogs are read back
 * through Robolectric shadows. stopKoin after each test lets the next launch start its dependency
 * container again.
 */
package com.ixdedex.status

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun stopContainer() = stopKoin()

    /**
     * Polls done until it returns true, and fails with an IllegalStateException naming what after
     * 10 seconds of wall-clock time. Each round moves the paused looper 100 ms of virtual time,
     * then sleeps 20 ms so work on other threads can post its results.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "not seen: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(activity: Activity) = AppStarter.texts(activity.window.decorView)

    /** Opens the drawer, as the toolbar's menu icon does, and taps one of its items. */
    private fun openFromDrawer(main: MainActivity, item: Int) {
        main.viewModel().showDrawerLayout()
        // Runs the queued drawer opening before the menu action fires.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<NavigationView>(R.id.nv_drawer)!!.menu.performIdentifierAction(item, 0)
        // Relies on each drawer item id being the same as the id of its navigation destination.
        waitFor("destination $item") { main.findNavController(R.id.nav_host).currentDestination?.id == item }
        settle(main)
    }

    /** Runs the navigation's fragment transaction, which the paused looper leaves queued. */
    private fun settle(main: MainActivity) {
        main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicks the view and then settles, so any navigation the click starts is complete before the
     * caller asserts.
     */
    private fun tap(main: MainActivity, id: Int) {
        main.findViewById<View>(id)!!.performClick()
        settle(main)
    }

    @Test
    fun choosingSpanishRestartsTheAppInSpanish() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        openFromDrawer(main, R.id.settings)
        // The first argument prints the screen's texts when the check fails.
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("Settings", "Language", "Privacy policy")))

        tap(main, R.id.tv_language)
        waitFor("language list") { "Español" in texts(main) }
        // Takes row 1 of the language list. The next assertion pins that row to Español, so a
        // reordered list fails there instead of picking another language.
        val row = main.findViewById<View>(R.id.rv_list)!!.let { list ->
            (list as android.view.ViewGroup).getChildAt(1)
        }
        assertEquals("Español", row.findViewById<TextView>(R.id.tv_item)!!.text.toString())
        row.findViewById<View>(R.id.b_item)!!.performClick()

        assertEquals("es", PreferenceStore.getInstance("pref_language").getString("key_language", null))
        // Choosing a language finishes MainActivity and starts SplashActivity, so the app comes up
        // again with the stored choice.
        assertTrue(main.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A fresh launch reads the stored language, so both its configuration locale and the
        // settings labels come out in Spanish.
        val again = AppStarter.launch { it is MainActivity } as MainActivity
        assertEquals("es", again.resources.configuration.locale.language)
        openFromDrawer(again, R.id.settings)
        assertTrue(texts(again).containsAll(listOf("Ajustes", "Idioma", "Política de privacidad")))
    }

    @Test
    fun settingsRowsClearTheCacheStoreTheSaveDirectoryAndOpenPages() {
        // The cache file exists before launch, so the settings screen measures it when it opens.
        val cache = File(RuntimeEnvironment.getApplication().filesDir, "cached/statuses").apply { mkdirs() }
        File(cache, "a.mp4").writeBytes(ByteArray(1500))
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        openFromDrawer(main, R.id.settings)
        val size = main.findViewById<TextView>(R.id.tv_cache_dir_size)!!
        // 1500 bytes is expected to show as 1.5 KB. After clearing, the label reads 0 Bytes and
        // the folder is empty.
        waitFor("cache size") { size.text.toString() == "1.5 KB" }
        tap(main, R.id.tv_clear_cache)
        waitFor("empty cache") { size.text.toString() == "0 Bytes" }
        assertEquals(0, cache.listFiles()!!.size)

        val label = main.findViewById<TextView>(R.id.tv_save_status_directory_name)!!
        assertEquals("/Download", label.text.toString())
        tap(main, R.id.tv_save_status_directory)
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Picks choice 1. If that row isn't laid out yet, the list itself is passed as the clicked
        // view, and position 1 still selects the choice.
        choices.performItemClick(choices.getChildAt(1) ?: choices, 1, 1L)
        waitFor("gallery label") { label.text.toString() == "/Pictures or /Movies" }
        // Choice 1 is labelled /Pictures or /Movies and is stored as gallery.
        assertEquals("gallery", PreferenceStore.getInstance("pref_settings").getString("key_save_status_directory_name", null))

        // The scan-directory row opens the folder picker; the folder picked is kept for the status scan.
        tap(main, R.id.tv_scan_status_directory)
        // The folder picker is started for a result. receiveResult hands the tree URI back as if
        // the user had picked it, and the URI is stored as its string.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        assertEquals(folder.toString(), PreferenceStore.getInstance("pref_settings").getString("key_android_media_directory_uri", null))

        tap(main, R.id.tv_rate_app)
        // The rate row opens a dialog whose star row is visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_stars)!!.isShown)

        tap(main, R.id.v_private_policy)
        // The privacy row navigates to the web view destination and loads the policy page's URL
        // into the WebView.
        assertEquals(R.id.web_view, main.findNavController(R.id.nav_host).currentDestination?.id)
        assertEquals(
            "http://127.0.0.1:8089/privacy_policy.html",
            shadowOf(main.findViewById<WebView>(R.id.wv_web)).lastLoadedUrl
        )
    }

    @Test
    fun howToDownloadButtonOpensWhatsApp() {
        val app = RuntimeEnvironment.getApplication()
        val shadowPm = shadowOf(app.packageManager)
        // Registers an enabled package with a MAIN/LAUNCHER activity, so the package manager can
        // resolve a launch intent for it.
        shadowPm.installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        val launcher = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowPm.addActivityIfNotPresent(launcher)
        shadowPm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val main = AppStarter.launch { it is MainActivity } as MainActivity
        assertEquals("How to download", main.findViewById<NavigationView>(R.id.nv_drawer)!!.menu.findItem(R.id.how_to_download).title.toString())
        openFromDrawer(main, R.id.how_to_download)
        // The last child fragment of the nav host is taken as the page that was just opened.
        val page = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
        assertTrue(AppStarter.texts(page.requireView()).contains("How to download"))
        tap(main, R.id.b_go_to_wa)
        val started = shadowOf(main).nextStartedActivity
        // Accepts either an explicit component or a package-only intent aimed at the installed
        // package.
        assertEquals("com.whatsapp", started.component?.packageName ?: started.`package`)
    }
}
