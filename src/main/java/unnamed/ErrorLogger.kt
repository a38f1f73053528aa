package unnamed

import android.util.Log

/**
 * Logs a caught exception under the caller's tag and reports it to Crashlytics.
 */
object ErrorLogger {
    fun log(message: String, throwable: Throwable, tag: String, reported: Throwable) {
        Log.e(tag, message + throwable)
        ErrorReporter.recordException(reported)
    }

    fun logError(message: String, throwable: Throwable, tag: String, reported: Throwable) =
        log(message, throwable, tag, reported)
}

fun logError(message: String, throwable: Throwable, tag: String, reported: Throwable) =
    ErrorLogger.log(message, throwable, tag, reported)
