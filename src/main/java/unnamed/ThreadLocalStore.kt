/*
 * Gives each thread its own ThreadState, created lazily.
 */
package unnamed

object ThreadLocalStore {
    @JvmField
    val threadLocal: ThreadLocal<ThreadState> = ThreadLocal()

    @JvmStatic
    val current: ThreadState
        get() {
            var threadState = threadLocal.get()
            // The first read on a thread stores a new ThreadStateImpl; later reads on that thread
            // return it.
            if (threadState == null) {
                threadState = ThreadStateImpl(Thread.currentThread())
                threadLocal.set(threadState)
            }
            return threadState
        }
}
