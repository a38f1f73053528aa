/*
 * Robolectric tests that feed notifications built by WhatsAppNotifications straight into
 * NotiSaverService.onNotificationPosted and read back what Koin's AppDatabase then holds. The
 * service stores its results after the call returns, so the first test polls the room and message
 * DAOs against a deadline, idling the main looper between short sleeps. It checks these DAOs as a
 * pair: one room per chat, with its latest text, plus a message list per chat. The second test
 * checks WhatsAppNotificationParser on its own, with no service and no database.
 */
package com.ixdedex.status.recover

import android.app.Notification
import android.graphics.Bitmap
import android.os.Looper
import com.ixdedex.status.NotiSaverService
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WhatsAppNotificationParser
import unnamed.storedNotificationMessages
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotiSaverServiceTest {
    /**
     * Koin's global context is stopped after each test so that the next test's application can
     * start it again.
     */
    @After
    fun stopContainer() = stopKoin()

    @Test
    fun keepsWhatsAppMessagesAsChatsAndDropsOtherApps() {
        // WhatsApp is selected in the picker.
        runBlocking { GlobalContext.get().get<AppDatabase>().getCategoryDao().insert(WhatsAppInfoEntity("com.whatsapp", "WhatsApp", true)) }
        // buildService(...).create() runs only onCreate, and the test then calls
        // onNotificationPosted itself rather than going through the system listener binding.
        val service = Robolectric.buildService(NotiSaverService::class.java).create().get()
        // Bob and Ann post in the "Family" group at 1_000 and 3_000, while Eve's message uses a
        // package that was never inserted into the category table.
        service.onNotificationPosted(WhatsAppNotifications.message("Bob", "hi", 1_000L, group = "Family"))
        service.onNotificationPosted(WhatsAppNotifications.message("Eve", "spam", 2_000L, packageName = "org.telegram.messenger"))
        service.onNotificationPosted(WhatsAppNotifications.message("Ann", "are you there?", 3_000L, group = "Family"))
        // Another chat's message posted in the same millisecond as Bob's.
        service.onNotificationPosted(WhatsAppNotifications.message("Carl", "hey", 1_000L))
        val rooms = GlobalContext.get().get<AppDatabase>().getNotificationRoomDao()
        val deadline = System.currentTimeMillis() + 5_000
        // Loop until three things hold: storedNotificationMessages has a value, the Family room's
        // postTime has reached Ann's 3_000 (not just Bob's 1_000), and Carl's room exists.
        while (storedNotificationMessages.value == null || runBlocking { rooms.getNotificationByTitle("Family") }?.postTime != 3_000L ||
            runBlocking { rooms.getNotificationByTitle("Carl") } == null) {
            check(System.currentTimeMillis() < deadline) { "messages not stored" }
            // Idling the main looper runs work posted to it, and the sleep gives background work
            // time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val room = runBlocking { rooms.getNotificationByTitle("Family") }!!
        // The room keeps the newest message, with the group sender's name in front of it.
        assertEquals("Ann: are you there?", room.text)
        // There are two WhatsApp rooms, "Family" and "Carl", and none for Eve.
        assertEquals(2, runBlocking { rooms.getNotificationsByPackageName("com.whatsapp") }.size)
        assertEquals(0, runBlocking { rooms.getNotificationsByPackageName("org.telegram.messenger") }.size)
        val messages = runBlocking {
            // The arguments 0 and 5_000 bracket every post time used here (1_000 to 3_000).
            GlobalContext.get().get<AppDatabase>().getNotificationMessageDao().getMessages("com.whatsapp", "Family", 0, 5_000)
        }
        // Group messages come back in post order with a "Sender: " prefix, whereas Carl's
        // one-to-one message below has none.
        assertEquals(listOf("Bob: hi", "Ann: are you there?"), messages.map { it.text })
        val carl = runBlocking { GlobalContext.get().get<AppDatabase>().getNotificationMessageDao().getMessages("com.whatsapp", "Carl", 0, 5_000) }
        assertEquals(listOf("hey"), carl.map { it.text })

        // A sender's picture is kept as the chat's icon, also for a name whose Base64 form has a slash ("Zoë": "Wm/Dqw==").
        service.onNotificationPosted(WhatsAppNotifications.message("Zoë", "hello", 4_000L, largeIcon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        // The limit here is 5 s past the first loop's deadline, and this loop does not idle the
        // looper.
        while (runBlocking { rooms.getNotificationByTitle("Zoë") } == null) {
            check(System.currentTimeMillis() < deadline + 5_000) { "Zoë's message not stored" }
            Thread.sleep(20)
        }
        // The room's imageFilePath must name a file that exists on disk.
        assertTrue(File(runBlocking { rooms.getNotificationByTitle("Zoë") }!!.imageFilePath).isFile)
    }

    @Test
    fun parserTellsGroupFromSingleChatAndDropsSummariesAndOtherApps() {
        val group = WhatsAppNotificationParser(WhatsAppNotifications.message("Bob", "hi", 1L, group = "Family"))
        assertEquals("Family", group.conversationTitle)
        assertEquals("Bob", group.senderName)
        assertEquals("Bob: hi", group.text)
        // The payload is the app label chosen by package: "WhatsApp" here, "WhatsApp Business" for
        // com.whatsapp.w4b, and null for group summaries or other packages.
        assertEquals("WhatsApp", group.payload)

        val single = WhatsAppNotificationParser(WhatsAppNotifications.message("Alice", "see you", 1L, packageName = "com.whatsapp.w4b"))
        assertNull(single.conversationTitle)
        assertEquals("Alice", single.senderName)
        assertEquals("see you", single.text)
        assertEquals("WhatsApp Business", single.payload)

        // The FLAG_GROUP_SUMMARY flag is ORed onto the built notification by the helper's flags
        // parameter.
        assertNull(WhatsAppNotificationParser(WhatsAppNotifications.message("x", "3 new messages", 1L, flags = Notification.FLAG_GROUP_SUMMARY)).payload)
        assertNull(WhatsAppNotificationParser(WhatsAppNotifications.message("x", "y", 1L, packageName = "org.telegram.messenger")).payload)
    }
}
