/*
 * UI tests that start MainActivity through AppStarter.launch, switch to the "Recover" tab and
 * check MessagesRecoverFragment in three situations: without notification access, in its app
 * picker, and with chats already stored. Any state a test needs is written first: the
 * notification-listener setting, picker rows in the category table, and messages posted through
 * NotiSaverService and awaited in the DAO. Only then is the page opened. Each wait goes through
 * idleUntil, which idles the main looper and forces a layout of the current screen. This makes
 * RecyclerViews bind rows and makes isShown report true before the assertions read texts through
 * AppStarter.texts.
 */
package com.ixdedex.status.recover

import android.content.ComponentName
import com.ixdedex.status.ui.main.HowToRecoverDeletedMessageFragment
import java.time.Duration
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.AppStarter
import com.ixdedex.status.NotiSaverService
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.notification_room.NotificationRoomFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessagesRecoverFragment
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class RecoverMessagesTest {
    @After
    fun stopContainer() = stopKoin()

    /**
     * Walks the fragment tree depth-first, each fragment followed by its children, so fragments
     * nested inside host fragments are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * This is the view that idleUntil measures and lays out on every round, and null means
     * idleUntil only idles the looper. It is set to the activity's decor view when the page opens
     * and switched to the popup's content for the picker, because the popup's list lies outside
     * that view.
     */
    private var screen: View? = null

    /**
     * Throws with the `what` message if `done` is still false after 10 s.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            // A measure and layout pass at a fixed 1080x1920 is forced on each round, so lists
            // create the rows that the conditions count.
            screen?.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
        }
    }

    /**
     * Each pair is a package name and a label, inserted as a selected row before the page reads
     * the table.
     */
    private fun selectInPicker(vararg apps: Pair<String, String>) = runBlocking {
        apps.forEach { GlobalContext.get().get<AppDatabase>().getCategoryDao().insert(WhatsAppInfoEntity(it.first, it.second, true)) }
    }

    /**
     * The secure setting "enabled_notification_listeners" is overwritten with the flattened
     * component name of NotiSaverService alone.
     */
    private fun grantNotificationAccess() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotiSaverService::class.java).flattenToString())
    }

    private fun openRecoverPage(): MessagesRecoverFragment {
        val main = AppStarter.launch { it is MainActivity } as FragmentActivity
        screen = main.window.decorView
        // This picks the tab whose text is exactly "Recover", and first throws if no tab has that
        // text.
        main.findViewById<TabLayout>(R.id.tl_pages)!!.run { (0 until tabCount).map { getTabAt(it)!! }.first { it.text == "Recover" }.select() }
        idleUntil("page not shown") { fragments(main.supportFragmentManager).any { it is MessagesRecoverFragment && it.isResumed } }
        return fragments(main.supportFragmentManager).first { it is MessagesRecoverFragment } as MessagesRecoverFragment
    }

    @Test
    fun withoutNotificationAccessTheEmptyPageOpensThePermissionDialog() {
        val page = openRecoverPage()
        val add = page.requireView().findViewById<View>(R.id.v_empty_add)!!
        idleUntil("no-access page not shown") { add.isShown }
        assertTrue(AppStarter.texts(page.requireView()).contains("Turn on notification access"))
        add.performClick()
        // The settingsHolder?.dialog chain can be null until the click has created the dialog.
        idleUntil("dialog not shown") { page.settingsHolder?.dialog?.isShowing == true }
        val shown = AppStarter.texts(page.settingsHolder!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Turn on notification access", "Enable", "Select WhatsApp")))
    }

    @Test
    fun unselectingWhatsAppBusinessInThePickerStopsKeepingItsMessages() {
        grantNotificationAccess()
        selectInPicker("com.whatsapp" to "WhatsApp", "com.whatsapp.w4b" to "WhatsApp Business")
        val page = openRecoverPage()
        page.requireView().findViewById<View>(R.id.cl_selected_whatsapp_name)!!.performClick()
        // The popup's content is a LinearLayout whose second child is the list of apps.
        val kept = (page.popup!!.contentView as LinearLayout).getChildAt(1) as RecyclerView
        screen = page.popup!!.contentView
        idleUntil("picker not filled") { kept.childCount == 2 }
        assertEquals(listOf("WhatsApp", "WhatsApp Business"), AppStarter.texts(kept))
        // The tap goes to the second row, WhatsApp Business, to toggle it off.
        kept.getChildAt(1).findViewById<View>(R.id.v_whatsapp)!!.performClick()
        val picked = GlobalContext.get().get<AppDatabase>().getCategoryDao()
        idleUntil("WhatsApp Business not unselected") { !kept.getChildAt(1).findViewById<View>(R.id.iv_check_box)!!.isSelected }
        // After the toggle only com.whatsapp remains in the category table, so the service posted
        // below should keep Ann's message and skip Carl's w4b one.
        assertEquals(listOf("com.whatsapp"), runBlocking { picked.getAll() }.map { it.packageName })

        val service = Robolectric.buildService(NotiSaverService::class.java).create().get()
        service.onNotificationPosted(WhatsAppNotifications.message("Carl", "invoice", 1_000L, packageName = "com.whatsapp.w4b"))
        service.onNotificationPosted(WhatsAppNotifications.message("Ann", "lunch?", 2_000L))
        val rooms = GlobalContext.get().get<AppDatabase>().getNotificationRoomDao()
        idleUntil("WhatsApp message not kept") { runBlocking { rooms.getNotificationByTitle("Ann") } != null }
        assertNull(runBlocking { rooms.getNotificationByTitle("Carl") })
    }

    @Test
    fun keptWhatsAppMessagesShowAsChatsAndOpen() {
        // The user has turned on notification access for the app.
        grantNotificationAccess()
        // All post times are set just before `now`, so the range 0 to now passed to getMessages
        // below covers them, and they fall on the current day.
        val now = System.currentTimeMillis()
        selectInPicker("com.whatsapp" to "WhatsApp")
        val service = Robolectric.buildService(NotiSaverService::class.java).create().get()
        service.onNotificationPosted(WhatsAppNotifications.message("Bob", "hi there", now - 3_000))
        service.onNotificationPosted(WhatsAppNotifications.message("Eve", "not kept", now - 2_500, packageName = "org.telegram.messenger"))
        service.onNotificationPosted(WhatsAppNotifications.message("Ann", "lunch?", now - 2_000))
        service.onNotificationPosted(WhatsAppNotifications.message("Bob", "see you at 6", now - 1_000))
        val dao = GlobalContext.get().get<AppDatabase>().getNotificationMessageDao()
        // The page opens only after Bob has two stored messages and Ann has one.
        idleUntil("messages not stored") { runBlocking { dao.getMessages("com.whatsapp", "Bob", 0, now) }.size == 2 && runBlocking { dao.getMessages("com.whatsapp", "Ann", 0, now) }.size == 1 }

        val page = openRecoverPage()
        val main = page.requireActivity()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        idleUntil("chats not listed") { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val texts = AppStarter.texts(list)
        // Each chat row yields three texts, and dropping every third leaves title and last
        // message. Bob's row comes first; his last post at now-1_000 is newer than Ann's at
        // now-2_000.
        assertEquals(listOf("Bob", "see you at 6", "Ann", "lunch?"), texts.filterIndexed { i, _ -> i % 3 != 2 })

        // This opens Bob's chat, the first row.
        list.getChildAt(0).findViewById<View>(R.id.v_room)!!.performClick()
        idleUntil("chat not opened") { fragments(main.supportFragmentManager).any { it is NotificationRoomFragment && it.isResumed } }
        assertEquals(R.id.notification_room, main.findNavController(R.id.nav_host).currentDestination?.id)
        val room = fragments(main.supportFragmentManager).first { it is NotificationRoomFragment }
        val messages = room.requireView().findViewById<RecyclerView>(R.id.rv_message)!!
        // Three adapter items are expected for Bob's two messages, and the texts checked below
        // include "Today".
        idleUntil("messages not shown") { (messages.adapter?.itemCount ?: 0) == 3 }
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        messages.layout(0, 0, 1080, 1920)
        val shown = AppStarter.texts(room.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Bob", "Today", "hi there", "see you at 6")))
    }

    @Test
    fun theEmptyPagesImageOpensTheHowToPageWhoseBarOpensNotificationAccess() {
        val page = openRecoverPage()
        val main = page.requireActivity()
        val image = page.requireView().findViewById<View>(R.id.iv_empty)!!
        idleUntil("empty page not shown") { image.isShown }
        image.performClick()
        idleUntil("how-to page not opened") { fragments(main.supportFragmentManager).any { it is HowToRecoverDeletedMessageFragment && it.isResumed } }
        val howTo = fragments(main.supportFragmentManager).first { it is HowToRecoverDeletedMessageFragment }
        assertTrue(AppStarter.texts(howTo.requireView()).containsAll(listOf("How to recover deleted messages", "Turn on notification access")))
        // The looper clock advances by one second so that delayed work posted on it runs before
        // the settings bar is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        howTo.requireView().findViewById<View>(R.id.v_settings)!!.performClick()
        // Robolectric records the started intent instead of opening system settings, so the test
        // reads its action.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivity?.action)
    }
}
