package com.ixdedex.status

import android.os.Looper
import android.view.View
import android.widget.Button
import com.android.billingclient.api.BillingClientStandIn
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.AppOpenAdManager
import unnamed.BillingManager
import unnamed.PremiumDialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @After
    fun stopContainer() {
        BillingClientStandIn.clearPurchasesForTest()
        stopKoin()
    }

    @Test
    fun premiumOfferFromTheToastToAPurchaseThatEndsTheAds() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        val billing = GlobalContext.get().get<BillingManager>()
        // The non-premium user sees the premium toast over the home screen.
        val toast = waitFor { main.binding.toastContainer.getChildAt(0) as? PremiumToast }
        assertTrue(AppStarter.texts(toast).contains("Tired of ads?"))
        // Its upgrade opens the premium dialog, priced from the subscription's details.
        tap(toast, R.id.b_upgrade)
        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag(PremiumDialogFragment::class.java.name) as? PremiumDialogFragment }
        assertTrue(AppStarter.texts(dialog.requireView()).contains("Only $1.99 to remove all ads."))

        // The billing flow starts; the user cancels it (the stand-in buys nothing): still not premium.
        tap(dialog.requireView(), R.id.b_upgrade)
        idle(500)
        assertFalse(billing.isPremium)
        assertTrue(dialog.isAdded)
        assertTrue(adRequests().any { it.startsWith("loadAd, app_open ") })

        // This time the purchase goes through: the user is premium and the dialog closes.
        BillingClientStandIn.grantPurchaseForTest("premium_subscription")
        tap(dialog.requireView(), R.id.b_upgrade)
        waitFor { dialog.takeUnless { it.isAdded } }
        assertTrue(billing.isPremium)

        // Coming back to the app requests no ad any more.
        val requestsBefore = adRequests().size
        val appOpenAds = GlobalContext.get().get<AppOpenAdManager>()
        appOpenAds.onActivityStarted(main)
        appOpenAds.onActivityResumed(main)
        idle(500)
        assertEquals(requestsBefore, adRequests().size)
        assertNull(appOpenAds.appOpenAd)
    }

    private fun tap(view: View, id: Int) = view.findViewById<Button>(id)!!.performClick()

    private fun adRequests() = ShadowLog.getLogsForTag("AdRepository").map { it.msg }.filter { it.startsWith("loadAd") }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (and lets background work go on) until [find] gives a value. */
    private fun <T : Any> waitFor(find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            find()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle(100)
            Thread.sleep(20)
        }
    }
}
