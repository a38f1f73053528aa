/*
 * Robolectric tests of the premium path. The premium toast leads to the purchase dialog, a
 * purchase is first cancelled and then granted through BillingClientStandIn, and ad requests stop
 * once the user is premium. Each test takes the app's BillingManager, AdRepository and
 * AppOpenAdManager from the global Koin container. Ad traffic is counted from the AdRepository log
 * lines that start with loadAd.
 */
package com.ixdedex.status

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import com.android.billingclient.api.BillingClient
import android.view.View
import android.widget.Button
import com.android.billingclient.api.BillingClientStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.keeper.R
import com.ixdedex.status.toast.PremiumToast
import com.ixdedex.status.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLog
import unnamed.AdRepository
import unnamed.AdViewModel
import unnamed.AppOpenAdManager
import unnamed.BillingManager
import unnamed.PremiumDialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Clears the purchases granted to BillingClientStandIn and stops Koin, so the next test's
     * application starts its own container.
     */
    @After
    fun stopContainer() {
        BillingClientStandIn.clearPurchasesForTest()
        stopKoin()
    }

    @Test
    fun premiumOfferFromTheToastToAPurchaseThatEndsTheAds() {
        // Starts from the launcher and follows each started activity until MainActivity is on
        // screen.
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val billing = GlobalContext.get().get<BillingManager>()
        // The non-premium user sees the premium toast over the home screen.
        val toast = waitFor { main.binding.toastContainer.getChildAt(0) as? PremiumToast }
        assertTrue(AppStarter.texts(toast).contains("Tired of ads?"))
        // Its upgrade opens the premium dialog, priced from the subscription's details.
        tap(toast, R.id.b_upgrade)
        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag(PremiumDialogFragment::class.java.name) as? PremiumDialogFragment }
        val texts = AppStarter.texts(dialog.requireView())
        // At first the dialog offers only the upgrade: the price text is there and no Cancel
        // button is shown yet.
        assertTrue(texts.contains("Only $1.99 to remove all ads.") && !texts.contains("Cancel"))

        // The billing flow starts; the user cancels it (the stand-in buys nothing): still not premium.
        tap(dialog.requireView(), R.id.b_upgrade)
        idle(500)
        // Response code 1 is BillingClient's USER_CANCELED, so the flow ended without a purchase.
        assertTrue(ShadowLog.getLogsForTag("InAppBillingManager").any { it.msg.startsWith("launchPurchaseFlow, billingResult = BillingResult(responseCode=1,") })
        assertFalse(billing.isPremium)
        // The dialog stays; after its 3 s count-down it also offers to cancel.
        waitFor { dialog.takeIf { AppStarter.texts(it.requireView()).contains("Cancel") } }
        // While the user is not premium, the app-open ad is still requested.
        assertTrue(adRequests().any { it.startsWith("loadAd, app_open ") })

        // This time the purchase goes through: the user is premium and the dialog closes.
        BillingClientStandIn.grantPurchaseForTest("premium_subscription")
        tap(dialog.requireView(), R.id.b_upgrade)
        // takeUnless returns null while the dialog is still added, so the wait ends once the
        // dialog is removed.
        waitFor { dialog.takeUnless { it.isAdded } }
        assertTrue(billing.isPremium)

        // Coming back to the app requests no ad any more.
        val requestsBefore = adRequests().size
        // Calls the lifecycle callbacks directly, as if MainActivity came back to the foreground.
        val appOpenAds = GlobalContext.get().get<AppOpenAdManager>()
        appOpenAds.onActivityStarted(main)
        appOpenAds.onActivityResumed(main)
        idle(500)
        // The request count is unchanged and no app-open ad is held.
        assertEquals(requestsBefore, adRequests().size)
        assertNull(appOpenAds.appOpenAd)
    }

    @Test
    fun adSlotsRequestAdsOnlyForNonPremiumUsers() {
        // This test launches no activity and works only with the objects in the container.
        val koin = GlobalContext.get()
        val billing = koin.get<BillingManager>()
        val ads = koin.get<AdRepository>()
        // The remote config the splash screen sets (ad_config, subscription_product_id).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // Made before premium, this is the single request the test expects in the log.
        ads.preloadAd("activity_start_interstitial")
        assertEquals(1, adRequests().size)

        // The user owns the subscription: the billing manager finds and acknowledges it.
        BillingClientStandIn.grantPurchaseForTest("premium_subscription")
        // A new client with the billing manager as its listener, so startConnection finds the
        // purchase granted just before.
        billing.billingClient = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener(billing).build()
        billing.startConnection()
        // takeIf turns false into null, so waitFor keeps running the looper until isPremium
        // becomes true.
        waitFor { billing.isPremium.takeIf { it } }

        // Preloading, reading and loading an interstitial and loading the app-open ad are all
        // tried while premium.
        ads.preloadAd("tab_switch_interstitial")
        AdViewModel(ads).getLoadedAd("tab_switch_interstitial")
        AdViewModel(ads).loadAd("tab_switch_interstitial") { }
        koin.get<AppOpenAdManager>().loadAppOpenAd()
        idle(500)
        assertTrue(ads.isAdDisabled("app_open"))
        // The count is still 1: none of the four attempts above logged a request.
        assertEquals(1, adRequests().size)
    }

    @Test
    fun premiumToastSlidesOutOnASwipeOrATapOrWhenItsTimeIsUp() {
        // A plain activity with a bare FrameLayout holds the toast without the rest of the app.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        var upgrades = 0
        // Each toast gets a 6000 ms duration and a callback that counts upgrades. The 300 ms idle
        // lets it finish appearing.
        fun show() = PremiumToast(activity) { upgrades++ }.also { it.setDuration(6000); container.addView(it); idle(300) }
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so every
        // event here is at y = 10.
        fun touch(toast: View, action: Int, x: Float) = toast.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))

        val swiped = show()
        touch(swiped, MotionEvent.ACTION_DOWN, 10f)
        // Moving half the container's width counts as a swipe: the toast is dismissed and the
        // upgrade is not called.
        touch(swiped, MotionEvent.ACTION_MOVE, 10f + container.width / 2)
        touch(swiped, MotionEvent.ACTION_UP, 10f + container.width / 2)
        idle(300)
        assertNull(swiped.parent)
        assertEquals(0, upgrades)

        val tapped = show()
        // A down and an up at the same point make a tap, which both calls the upgrade once and
        // removes the toast.
        touch(tapped, MotionEvent.ACTION_DOWN, 10f)
        touch(tapped, MotionEvent.ACTION_UP, 10f)
        idle(300)
        assertNull(tapped.parent)
        assertEquals(1, upgrades)

        val left = show()
        // Counted from when it was added, the toast is checked at about 5.3 s and again at 6.8 s,
        // one on each side of its 6000 ms duration.
        idle(5000)
        assertEquals(container, left.parent)
        idle(1500)
        assertNull(left.parent)
        assertEquals(1, upgrades)
    }

    /**
     * The !! fails the test if the view has no Button with that id.
     */
    private fun tap(view: View, id: Int) = view.findViewById<Button>(id)!!.performClick()

    /**
     * Every AdRepository log message that starts with loadAd counts as one ad request.
     */
    private fun adRequests() = ShadowLog.getLogsForTag("AdRepository").map { it.msg }.filter { it.startsWith("loadAd") }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (and lets background work go on) until [find] gives a value. */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // Each pass runs the looper for 100 ms and sleeps 20 ms of real time so that background
        // threads can progress. The wait fails after 10 real seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            find()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle(100)
            Thread.sleep(20)
        }
    }
}
