package com.ixdedex.status

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.LocalAdNetwork
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.BaseBottomSheetDialog
import java.time.Duration

// The ad rules read System.currentTimeMillis: instrumented, the app code reads the clock the looper
// advances.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["unnamed"])
class AdRulesTest {
    @After
    fun stopContainer() {
        LocalAdNetwork.setFillForTest(false)
        FirebaseRemoteConfig.setRemoteValuesForTest(emptyMap())
        stopKoin()
    }

    /** A bottom sheet of the app (the sticker tag menu is one): opening one asks for activity_start_interstitial. */
    class Sheet : BaseBottomSheetDialog() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
        override fun getDialogTag() = "sheet"
    }

    @Test
    fun interstitialAndAppOpenAdsShowOnlyAsOftenAsAdConfigAllows() {
        // Remote ad_config: the interstitial at most once a minute, on every 2nd opening, not on the
        // very first; the app-open ad with no conditions. The ad network fills every request.
        val condition = """"is_disable":false,"interval":%d,"delay_time":%d,"aggressive_interval":%1${'$'}d,"aggressive_delay_time":%2${'$'}d"""
        fun entry(placement: String, type: String, firstTime: Boolean, interval: Int, delay: Int) =
            """{"placement":"$placement","ad_type":"$type","show_condition":{"is_first_time_shown":$firstTime,${condition.format(interval, delay)}},""" +
                """"show_count":1,"aggressive_show_count":1,"ad_unit_ids":[{"id":"$placement-unit","src_type":"admob"}]}"""
        FirebaseRemoteConfig.setRemoteValuesForTest(mapOf("ad_config" to
            "[${entry("app_open", "app_open", true, 0, 0)},${entry("activity_start_interstitial", "interstitial", false, 1, 1)}]"))
        LocalAdNetwork.setFillForTest(true)
        val main = startToMain()
        val activity = main.get()
        idle(61_000)

        // Opening bottom sheets: the first opening gives no ad, nor one within a minute of the last;
        // after that every 2nd opening shows the interstitial.
        val shown = mutableListOf<Boolean>()
        fun open() {
            val sheet = Sheet().also { it.show(activity.supportFragmentManager, "sheet") }
            idle(200)
            val next = shadowOf(activity).nextStartedActivity
            shown += next != null
            next?.let { closeAd(main, it) }
            sheet.dismiss()
            idle(200)
        }
        open(); open(); idle(61_000); open(); idle(61_000); open(); open(); open()
        assertEquals(listOf(false, false, true, false, true, false), shown)

        // The app-open ad: not on arriving at MainActivity (above), but when it comes back to it;
        // not when the loaded ad is over 4 hours old (a fresh one loads), then again.
        fun comeBack(awayMillis: Long): Boolean {
            main.pause().stop()
            idle(awayMillis)
            main.restart().resume()
            idle(200)
            val next = shadowOf(activity).nextStartedActivity ?: return false
            assertEquals(View.VISIBLE, activity.binding.vSplash.visibility)
            closeAd(main, next)
            assertEquals(View.GONE, activity.binding.vSplash.visibility)
            return true
        }
        assertEquals(listOf(true, false, true), listOf(comeBack(60_000), comeBack(5 * 3_600_000L), comeBack(1_000)))
    }

    /** Starts the app from its launcher, closing the splash's ad, until MainActivity is up. */
    private fun startToMain(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            check(System.currentTimeMillis() < deadline) { "MainActivity did not start" }
            idle(100)
            Thread.sleep(20)
            val next = shadowOf(splash.get()).nextStartedActivity ?: continue
            if (next.component!!.className == AdActivity::class.java.name) closeAd(splash, next)
            else return Robolectric.buildActivity(MainActivity::class.java, next).setup()
        }
    }

    /** The full-screen ad opened over [screen] shows; the user closes it and is back on [screen]. */
    private fun closeAd(screen: ActivityController<out Activity>, intent: Intent) {
        assertEquals(AdActivity::class.java.name, intent.component!!.className)
        screen.pause()
        val ad = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
        screen.stop()
        ad.get().finish()
        ad.pause().stop().destroy()
        screen.restart().resume()
        idle(200)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
