package unnamed

/** Suspends the caller for the given milliseconds (kotlinx.coroutines.delay). */
object DelayUtils {
    suspend fun delay(duration: Long) = kotlinx.coroutines.delay(duration)
}
