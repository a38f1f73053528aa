package com.ixdedex.status.recover

import android.content.ComponentName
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
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class RecoverMessagesTest {
    @After
    fun stopContainer() = stopKoin()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private var screen: View? = null

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            screen?.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
        }
    }

    @Test
    fun keptWhatsAppMessagesShowAsChatsAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        // The user has turned on notification access for the app.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotiSaverService::class.java).flattenToString())
        val now = System.currentTimeMillis()
        val service = Robolectric.buildService(NotiSaverService::class.java).create().get()
        service.onNotificationPosted(WhatsAppNotifications.message("Bob", "hi there", now - 3_000))
        service.onNotificationPosted(WhatsAppNotifications.message("Eve", "not kept", now - 2_500, packageName = "org.telegram.messenger"))
        service.onNotificationPosted(WhatsAppNotifications.message("Ann", "lunch?", now - 2_000))
        service.onNotificationPosted(WhatsAppNotifications.message("Bob", "see you at 6", now - 1_000))
        val dao = GlobalContext.get().get<AppDatabase>().getNotificationMessageDao()
        idleUntil("messages not stored") { runBlocking { dao.getMessages("com.whatsapp", "Bob", 0, now) }.size == 2 && runBlocking { dao.getMessages("com.whatsapp", "Ann", 0, now) }.size == 1 }

        val main = AppStarter.launch { it is MainActivity } as FragmentActivity
        screen = main.window.decorView
        main.findViewById<TabLayout>(R.id.tl_pages)!!.getTabAt(2)!!.select()
        idleUntil("page not shown") { fragments(main.supportFragmentManager).any { it is MessagesRecoverFragment && it.isResumed } }
        val page = fragments(main.supportFragmentManager).first { it is MessagesRecoverFragment } as MessagesRecoverFragment
        // Pick WhatsApp in the drop-down.
        page.requireView().findViewById<View>(R.id.cl_select_whatsapp)!!.performClick()
        (page.popup!!.contentView as LinearLayout).getChildAt(0).performClick()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        idleUntil("chats not listed") { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val texts = AppStarter.texts(list)
        assertEquals(listOf("Bob", "see you at 6", "Ann", "lunch?"), texts.filterIndexed { i, _ -> i % 3 != 2 })

        list.getChildAt(0).findViewById<View>(R.id.v_room)!!.performClick()
        idleUntil("chat not opened") { fragments(main.supportFragmentManager).any { it is NotificationRoomFragment && it.isResumed } }
        assertEquals(R.id.notification_room, main.findNavController(R.id.nav_host).currentDestination?.id)
        val room = fragments(main.supportFragmentManager).first { it is NotificationRoomFragment }
        val messages = room.requireView().findViewById<RecyclerView>(R.id.rv_message)!!
        idleUntil("messages not shown") { (messages.adapter?.itemCount ?: 0) == 3 }
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        messages.layout(0, 0, 1080, 1920)
        val shown = AppStarter.texts(room.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Bob", "Today", "hi there", "see you at 6")))
    }
}
