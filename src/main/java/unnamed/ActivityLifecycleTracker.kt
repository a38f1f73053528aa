/*
 * Keeps the MainActivity most recently created, started or resumed, so whoever holds this tracker
 * can reach it. The reference is cleared only when that same instance is destroyed.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixdedex.status.ui.main.MainActivity

/** Activity callbacks that keep hold of the live MainActivity while it exists. */
open class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var mainActivity: MainActivity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) mainActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) mainActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) mainActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so when an older MainActivity is destroyed after a newer one was
        // recorded, the newer one stays.
        if (activity === mainActivity) mainActivity = null
    }
}
