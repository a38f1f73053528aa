/*
 * Serves as the shared base activity: it enables vector drawables from resources, exposes a
 * permission helper and Koin-provided settings and repository objects, and logs lifecycle
 * callbacks. On every resume it applies the language stored in preferences to the activity's
 * resources. When finishing as the task root, it reopens the parent activity. It also relaunches
 * an intent handed back in the extras of a result with request code 57. Back presses go first to
 * BackHandlingFragment instances and reach the default handling only if none consumes them.
 */
package com.ixdedex.status.ui.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityLauncher
import unnamed.AdViewModel
import unnamed.AppOpenAdManager
import unnamed.BackHandlingFragment
import unnamed.BillingStore
import unnamed.LaunchGate
import unnamed.PermissionHelper
import unnamed.PreferenceStore
import unnamed.getSimpleClassName
import unnamed.isBlankOrEmpty

/**
 * Base Activity class which serves as the starting point for all Activities of this app
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The vector drawable flag is set when each activity instance is constructed, before onCreate
     * inflates any layout.
     */
    init {
        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Helper object to perform permission checks and requests
     */

    val permissionHelper = PermissionHelper(lifecycleScope)

    /**
     * Boolean flag that is used to determine the activity state
     */

    var paused = false

    /**
     * Dependencies that can be accessed by derived classes
     */

    @get:JvmName("settingsValue")
    private val settings: AdViewModel by viewModel()

    /**
     * The JvmName on this getter and on the settings getter keeps the generated getters from
     * clashing with the explicit getRepository and getSettings functions below.
     */
    @get:JvmName("repositoryValue")
    private val repository: BillingStore by inject()

    private val analytics: AppOpenAdManager by inject()

    override fun finish() {
        super.finish()
        // Check for parent
        val parentIntent = parentActivityIntent
        // Parent relaunch happens only when this activity is the last one in its task and a parent
        // intent is declared; otherwise finishing simply closes it.
        if (isTaskRoot && parentIntent != null) {
            if(LaunchGate.isEnabled()) {
                // A launch info match goes through ActivityLauncher; with no match, the parent
                // intent is started directly. If LaunchGate is not enabled, nothing is launched.
                ActivityLauncher.findLaunchInfo(parentIntent)?.let {
                    ActivityLauncher.launch(this, it, parentIntent, null)
                } ?: run {
                    startActivity(parentIntent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Launch the source intent that was passed back in the result extras
        if (requestCode == 57 && resultCode == RESULT_OK && data != null) {
            // A result without extras or without a source_intent parcelable ends here without
            // launching anything.
            val extras = data.extras ?: return
            val intent = extras.getParcelable<Intent>("source_intent") ?: return
            // A missing action extra counts as an empty string, so it falls to the plain
            // startActivity branch.
            if ("startActivityForResult" == (extras.getString("action") ?: "")) {
                // Bundle.getInt yields 0 when request_code is absent, so the relaunch then uses
                // request code 0.
                val code = extras.getInt("request_code")
                if(LaunchGate.isEnabled()) {
                    ActivityLauncher.findLaunchInfo(intent)?.let {
                        ActivityLauncher.launch(this, it, intent, code)
                    } ?: run {
                        startActivityForResult(intent, code)
                    }
                }
            } else {
                if(LaunchGate.isEnabled()) {
                    ActivityLauncher.findLaunchInfo(intent)?.let {
                        ActivityLauncher.launch(this, it, intent, null)
                    } ?: run {
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Fragments are asked in fragment manager order, and the first one that returns true
        // consumes the press.
        supportFragmentManager.fragments.filterIsInstance<BackHandlingFragment>().forEach {
            if(it.onBackPressed()) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(getSimpleClassName(), "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Log.e(getSimpleClassName(), "onDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        Log.e(getSimpleClassName(), "onPause")
        super.onPause()
        // Set after super.onPause, and cleared at the end of onResume once the language has been
        // reapplied.
        paused = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        Log.e(getSimpleClassName(), "onResume")
        super.onResume()
        // Get current system locale as default
        val currentLocale = Locale.getDefault().language
        // Get preference
        val prefLanguage: String? = PreferenceStore.getInstance("pref_language").getString("key_language", currentLocale)
        // Fall back to the system language
        val language = prefLanguage ?: currentLocale
        // Apply the language if one is set
        if (!isBlankOrEmpty(language)) {
            // Adjust the configuration
            val resources = resources
            val configuration = resources.configuration
            val displayMetrics = resources.displayMetrics
            // The stored value is used as a language code, for example "de" becomes Locale("de")
            // with no country.
            val locale = Locale(language)
            configuration.locale = locale
            // Updates this activity's Resources in place, so later resource lookups use the chosen
            // language.
            resources.updateConfiguration(configuration, displayMetrics)
        }
        // No longer paused
        paused = false
    }

    fun getSettings() = settings

    fun getRepository() = repository

    /**
     * Each property write is logged and passed to FirebaseAnalytics for this context; the name is
     * forwarded even when null.
     */
    fun setUserProperty(name: String?, value: String) {
        Log.e(getSimpleClassName(), "set user property: $name = $value")
        FirebaseAnalytics.getInstance(this).setUserProperty(name, value)
    }
}
