package unnamed

import android.util.Log

object CrashReporter {
    fun getInstance() = this

    fun recordException(e: Throwable) {
        Log.e("CrashReporter", "recordException", e)
    }
}
