package unnamed

import android.os.Bundle
import android.util.Log

object AnalyticsLogger {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("AnalyticsLogger", "$name $params")
    }

    fun logScreen(screen: String, clazz: String) {
        Log.d("AnalyticsLogger", "screen $screen $clazz")
    }
}
