/*
 * Tests push handling end to end under Robolectric. A Firebase-style message reaches
 * CloudMessagingService, which posts a notification and keeps the message's action in
 * NotificationActionStore. Launching MainActivity with the notification's content intent then
 * carries the action out. The tests cover opening a home page by position, posting despite a
 * picture that does not load, opening a TikTok status in the detail, which messages and keys are
 * kept, and how handleNotificationAction maps each action onto MainViewModel. The store is static,
 * so it is cleared after each test, and Koin is stopped as well.
 */
package com.ixdedex.status.cloud_message

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.messaging.RemoteMessage
import com.ixdedex.status.AppStarter
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MainViewModel
import unnamed.NotificationAction
import unnamed.NotificationActionStore
import unnamed.handleNotificationAction
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @After
    fun stopContainer() = stopKoin()

    @After
    fun forgetAction() {
        NotificationActionStore.notificationAction = null
    }

    /**
     * These are getters, evaluated on every access, so each use reads the application of the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val notifications get() = shadowOf(manager)

    @Test
    fun aPushMessageWithAPageOpensTheAppOnThatPageWhenTapped() {
        // Delivered as Firebase does: to the service the manifest declares for MESSAGING_EVENT.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName).putExtras(
            bundleOf(
                "gcm.notification.title" to "Your downloads",
                "gcm.notification.body" to "See what you saved",
                "notification_action" to "page",
                "position" to "3"
            )
        )
        // Resolves the service through the manifest for this action and package; single() fails
        // unless exactly one service matches.
        val service = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // The service class is loaded by name, created and started with flags 0 and start id 1.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<Service>, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits in real time for up to 5 seconds for a notification to be posted, without idling
        // the looper.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val posted = notifications.allNotifications.single()
        assertEquals("Your downloads", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See what you saved", posted.extras.getString(Notification.EXTRA_TEXT))
        // The channel is looked up by the posted notification's id and must be named News.
        assertEquals("News", manager.getNotificationChannel(posted.channelId).name)

        // The notification's saved content intent starts the app, as a tap would; position "3"
        // must select page index 3, whose tab reads Downloaded.
        val main = AppStarter.launch(start = shadowOf(posted.contentIntent).savedIntent) { it is MainActivity }
        // Two seconds of main-looper time let the pending action reach the pager before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(3, main.requireViewById<ViewPager2>(R.id.vp2_pages).currentItem)
        val tabs = main.requireViewById<TabLayout>(R.id.tl_pages)
        assertEquals("Downloaded", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun aPushMessageWhosePictureDoesNotLoadIsStillShown() {
        // The local server from StandInServer is started before the message and stopped in
        // finally, even if an assertion fails.
        val server = StandInServer.start()
        try {
            // The image URL asks the local server for a picture it is expected not to have; the
            // notification must still be posted with its title.
            val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName).putExtras(
                bundleOf(
                    "gcm.notification.title" to "New statuses",
                    "gcm.notification.body" to "Take a look",
                    "gcm.notification.image" to "http://127.0.0.1:${StandInServer.PORT}/media/no_such_picture.jpg"
                )
            )
            Robolectric.buildService(CloudMessagingService::class.java, intent).create().startCommand(0, 1)
            val deadline = System.currentTimeMillis() + 10_000
            // Unlike the first test, this loop also idles the main looper in 100 ms steps, for up
            // to 10 seconds, between the real-time sleeps.
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertEquals("New statuses", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPushMessageWithATikTokStatusOpensItInTheDetailWhenTapped() {
        // Remote config defaults are loaded from the app's XML before the message is handled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val server = StandInServer.start()
        try {
            val service = Robolectric.setupService(CloudMessagingService::class.java)
            // onMessageReceived is called directly with a message whose action opens a TikTok
            // status detail for user dancer.ana and page 7001.
            service.onMessageReceived(RemoteMessage(bundleOf(
                "gcm.notification.title" to "Ana Dances", "gcm.notification.body" to "New video",
                "notification_action" to "open_tik_tok_status_detail", "user_id" to "dancer.ana", "page_id" to "7001"
            )))
            val deadline = System.currentTimeMillis() + 5_000
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

            val main = AppStarter.launch(start = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent) { it is MainActivity } as MainActivity
            val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            val until = System.currentTimeMillis() + 20_000
            var shown: String? = null
            // Polls for up to 20 seconds. statusInfo first carries the requested tikTokStatus, so
            // the title is read only once that value has been replaced by a status without one.
            while (shown == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                val detail = nav.childFragmentManager.primaryNavigationFragment as? StatusDetailFragment
                shown = detail?.takeIf { it.view != null }?.viewModel?.statusInfo?.value?.takeIf { it.tikTokStatus == null }?.title
            }
            // The pager's one page is the video the stand-in server has for dancer.ana / 7001.
            assertEquals("Morning routine #dance", shown)
            val detail = nav.childFragmentManager.primaryNavigationFragment as StatusDetailFragment
            // The pager then holds a single page, 7001.mp4, read through getStatusInfoAt.
            assertEquals(listOf("7001.mp4"), (0 until detail.pagerAdapter.itemCount).map { detail.pagerAdapter.getStatusInfoAt(it)!!.name })
            // Back on the home, the shorts page stays; the detail doesn't open again.
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // After going back, three seconds of looper time pass before the check, so if the
            // action were handled again the detail would be open instead of the home destination.
            assertEquals(R.id.main_dest, nav.navController.currentDestination!!.id)
            val tabs = main.requireViewById<TabLayout>(R.id.tl_pages)
            assertEquals("Shorts", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        } finally {
            server.stop()
        }
    }

    @Test
    fun onlyNotificationMessagesAreKeptAndOnlyTheirActionKeys() {
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        // The same data pairs are reused for both messages; campaign is not an action key and must
        // be dropped.
        val data = arrayOf("notification_action" to "page", "position" to "1", "campaign" to "spring")
        service.onMessageReceived(RemoteMessage(bundleOf(*data)))
        // Without gcm.notification.title the message is not kept: no action is stored and nothing
        // is posted.
        assertNull(NotificationActionStore.notificationAction)
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(bundleOf("gcm.notification.title" to "Hi", *data)))
        // The kept values hold only the four action keys; user_id and page_id are absent from the
        // message and so are stored as null.
        assertEquals(
            hashMapOf("notification_action" to "page", "position" to "1", "user_id" to null, "page_id" to null),
            NotificationActionStore.notificationAction!!.values
        )
    }

    @Test
    fun eachActionReachesItsTargetAndOthersAreIgnored() {
        // MainViewModel comes from the running Koin container; initStatusModes runs before any
        // dispatch, and the recover action's expected page is read from statusModes.
        val viewModel = GlobalContext.get().get<MainViewModel>()
        viewModel.initStatusModes()
        fun dispatch(vararg values: Pair<String, String>) {
            // handleNotificationAction suspends, so it runs under runBlocking, and two seconds of
            // looper time follow so that any posted updates reach the view model's values.
            kotlinx.coroutines.runBlocking { handleNotificationAction(NotificationAction(hashMapOf(*values)), viewModel) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // An unknown action and a position that does not parse as a number both leave page unset.
        dispatch("notification_action" to "unknown", "position" to "1")
        dispatch("notification_action" to "page", "position" to "two")
        assertNull(viewModel.page.value)

        // recover_deleted_message selects the mode stored under messages_recover.
        dispatch("notification_action" to "recover_deleted_message")
        assertEquals(viewModel.statusModes["messages_recover"], viewModel.page.value)

        // The TikTok action sets statusInfo to a status whose tikTokStatus carries the given user
        // id and page id.
        dispatch("notification_action" to "open_tik_tok_status_detail", "user_id" to "maria", "page_id" to "7001")
        assertEquals(TikTokStatus(userId = "maria", id = "7001"), viewModel.statusInfo.value!!.tikTokStatus)
    }
}
