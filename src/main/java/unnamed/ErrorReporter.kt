package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports caught exceptions to Firebase Crashlytics. CrashReporter is the same reporter.
 */
object ErrorReporter {
    val instance: ErrorReporter @JvmName("instanceOf") get() = this

    fun getInstance(): ErrorReporter = this

    fun instance(): ErrorReporter = this

    fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun report(e: Throwable) = recordException(e)
}

typealias CrashReporter = ErrorReporter
