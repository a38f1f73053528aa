package unnamed

import android.os.Bundle
import android.util.Log

object AnalyticsTracker {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("AnalyticsTracker", "$name $params")
    }

    fun logScreen(screen: String, clazz: String) {
        Log.d("AnalyticsTracker", "screen $screen $clazz")
    }
}
