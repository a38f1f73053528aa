/*
 * Launches the app through AppStarter under Robolectric, with remote config and
 * StandInAppUpdateManager set per test. It then checks what the splash and main screens do with
 * in-app update info and with the rate dialog. serveUpdateInfo puts an update_app_info JSON
 * holding force and recommend version codes into the remote values. serveNoUpdate clears those
 * values and the update state after every test. Waits use idle, which advances the looper and real
 * time together.
 */
package com.ixdedex.status.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.StandInAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.AppStarter
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainActivity
import com.ixdedex.status.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RateAppDialog
import unnamed.UpdateAppDialog
import unnamed.commitFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @After
    fun stopContainer() = stopKoin()

    @After
    fun serveNoUpdate() {
        // Empty remote values and UPDATE_NOT_AVAILABLE leave the next test with no update unless
        // it sets one.
        FirebaseRemoteConfig.setRemoteValuesForTest(emptyMap())
        StandInAppUpdateManager.setUpdateForTest(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
    }

    /**
     * For force = 11709 and recommend = 11708 the value is
     * {"recommend_version_code":11708,"force_version_code":11709,"gp_url":STORE}.
     */
    private fun serveUpdateInfo(force: Int, recommend: Int) = FirebaseRemoteConfig.setRemoteValuesForTest(
        mapOf("update_app_info" to """{"recommend_version_code":$recommend,"force_version_code":$force,"gp_url":"$STORE"}""")
    )

    /**
     * The dialog is looked up by the tag equal to UpdateAppDialog's class name; the result is null
     * while it is absent or has no view.
     */
    private fun updateDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag(UpdateAppDialog::class.java.name)?.view

    /** The splash's progress and timeouts run on real time, so this waits as long as it idles. */
    private fun idle(seconds: Int) = repeat(seconds * 10) {
        // Each of seconds * 10 rounds advances the looper 100 ms and sleeps 100 ms, so idle(4)
        // runs 40 rounds, about four seconds on both clocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    @Test
    fun forcedUpdateKeepsTheSplashAndItsUpgradeOpensTheStorePage() {
        serveUpdateInfo(force = 11709, recommend = 11708)
        // The launch waits for a SplashActivity that already shows the update dialog.
        val splash = AppStarter.launch { it is SplashActivity && updateDialog(it) != null } as SplashActivity
        val dialog = updateDialog(splash)!!
        assertEquals(listOf("A new version is available", "Upgrade"), AppStarter.texts(dialog))

        idle(seconds = 4) // past the splash progress (splash_progress_duration: 3 s)
        dialog.findViewById<View>(R.id.v_upgrade)!!.performClick()
        idle(seconds = 1)

        // The first started activity is the store page, ACTION_VIEW on the gp_url from remote
        // config.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(STORE, store.dataString)
        // Nothing else was started after the store page: the dialog stays and the splash isn't
        // finishing, so a forced update holds the user on the splash.
        assertNull("the main screen must not open", shadowOf(splash).nextStartedActivity)
        assertNotNull(updateDialog(splash))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun recommendedUpdateCanBeSkippedToTheMainScreen() {
        // A force code equal to this version's 11708 is no forced update.
        serveUpdateInfo(force = 11708, recommend = 11709)
        var skipShown = false
        // The predicate runs for each activity the launch sees. On a splash showing the dialog, it
        // records whether Skip is shown, idles, then taps skip. It returns true only on
        // MainActivity. Its own four-second idle is why the launch allows 40 000 ms.
        val main = AppStarter.launch(timeoutMillis = 40_000) { activity ->
            (activity as? SplashActivity)?.let(::updateDialog)?.let {
                skipShown = AppStarter.texts(it).contains("Skip")
                idle(seconds = 4) // read past the splash progress, so only the skip can go on
                it.findViewById<View>(R.id.v_skip)!!.performClick()
            }
            activity is MainActivity
        }
        assertTrue(skipShown)
        assertTrue(main is MainActivity)
    }

    @Test
    fun unreadableUpdateInfoShowsNoDialog() {
        // The value breaks off mid-object, so it can't be read as JSON, and the app is expected to
        // reach the main screen with no dialog.
        FirebaseRemoteConfig.setRemoteValuesForTest(mapOf("update_app_info" to "{force_version_code:"))
        var dialogSeen = false
        AppStarter.launch(timeoutMillis = 40_000) {
            // Once dialogSeen is true it stays true over every activity the predicate is called
            // with.
            dialogSeen = dialogSeen || (it is SplashActivity && updateDialog(it) != null)
            it is MainActivity
        }
        assertFalse(dialogSeen)
    }

    @Test
    fun flexibleUpdateStartsAndOnceDownloadedTheSnackbarOffersTheRestart() {
        // The manager from the factory is kept so the test can read which update types were
        // started and how often completeUpdate ran.
        val store = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication()) as StandInAppUpdateManager
        StandInAppUpdateManager.setUpdateForTest(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN, AppUpdateType.FLEXIBLE)
        val main = AppStarter.launch { it is MainActivity }
        idle(seconds = 1)
        assertEquals(AppUpdateType.FLEXIBLE, store.startedUpdateTypes.last())

        // Switching the install status to DOWNLOADED is what brings up the restart snackbar.
        StandInAppUpdateManager.setUpdateForTest(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.DOWNLOADED, AppUpdateType.FLEXIBLE)
        idle(seconds = 1)
        val snackBar = main.findViewById<View>(R.id.cl_snack_bar_container)!!
        assertEquals(listOf("An update has just been downloaded.", "RESTART"), AppStarter.texts(snackBar))
        val completed = store.completeUpdateCount
        snackBar.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // One tap on RESTART completes the update exactly once.
        assertEquals(completed + 1, store.completeUpdateCount)
    }

    @Test
    fun rateDialogMarksTheTappedStarsAndOnlyFiveStarsAskForAReview() {
        val main = AppStarter.launch { it is MainActivity } as MainActivity
        // Each call commits a new RateAppDialog, taps one star and returns the dialog's view.
        fun rate(star: Int): View {
            val dialog = RateAppDialog()
            commitFragment(main.supportFragmentManager, dialog)
            val view = dialog.requireView()
            view.findViewById<View>(star)!!.performClick()
            return view
        }
        val three = rate(R.id.iv_star_3)
        val stars = listOf(R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5)
        // Tapping star 3 selects stars 1 to 3 and leaves 4 and 5 unselected.
        assertEquals(listOf(true, true, true, false, false), stars.map { three.findViewById<ImageView>(it)!!.isSelected })
        three.findViewById<View>(R.id.v_submit)!!.performClick()
        idle(seconds = 1)
        // Submitting removes the dialog; with three stars no reviewInfo is requested.
        assertNull(main.supportFragmentManager.findFragmentByTag(RateAppDialog::class.java.name))
        assertNull(main.viewModel().reviewInfo)

        rate(R.id.iv_star_5).findViewById<View>(R.id.v_submit)!!.performClick()
        idle(seconds = 1)
        // A five-star submit leaves a reviewInfo on the main view model.
        assertNotNull(main.viewModel().reviewInfo)
    }

    private companion object {
        const val STORE = "https://play.google.com/store/apps/details?id=com.ixdedex.status.keeper"
    }
}
