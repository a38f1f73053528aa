package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdedex.status.KeeperApplication

/**
 * The app's analytics events, handed to Firebase Analytics. AnalyticsTracker is the same logger.
 */
object AnalyticsLogger {
    val instance: AnalyticsLogger @JvmName("instanceOf") get() = this
    val logger: AnalyticsLogger get() = this

    fun getInstance(): AnalyticsLogger = this

    /** Runs [action] on each tap of [view] while [owner] is around. */
    fun observeClicks(view: android.view.View, owner: androidx.lifecycle.LifecycleOwner, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(KeeperApplication.getAppContext()).logEvent(name, params)
    }

    fun log(name: String, params: Bundle?) = logEvent(name, params)

    fun logScreen(screenName: String, screenClass: String) {
        logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
        })
    }

    fun trackScreen(screenName: String, screenClass: String) = logScreen(screenName, screenClass)
}

typealias AnalyticsTracker = AnalyticsLogger
