package unnamed

internal class UndispatchedCoroutine<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context, uCont) {

    private val contextHolder = ThreadLocal<ContextState<CoroutineContext, Any?>>()

    init {
        // Check if it makes sense to perform the work undispatched
        if (uCont.context[ContinuationInterceptor.Key] !is CoroutineDispatcher) {
            // Updating and then immediately restoring captures the thread's previous values, which
            // afterResume restores later.
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            contextHolder.set(ContextState(context, oldValue))
        }
    }

    override fun afterResume(state: Any?) {
        // Restore the saved thread context (if present)
        contextHolder.get()?.apply {
            restoreThreadContext(context, value)
            contextHolder.set(null)
        }
        val result = state.recoverResult(uCont)
        // resume undispatched -- update context but stay on the same dispatcher
        val context = uCont.context
        val oldValue = updateThreadContext(context, null)
        val newValue = if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatched(uCont, context, oldValue) else null
        try {
            uCont.resumeWith(result)
        } finally {
            // A non-null newValue whose clearThreadContext returns false had no saved state, so
            // the thread context is left unchanged.
            if (newValue == null || newValue.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Clears the saved thread state.
     * It returns `true` if there was a saved state (so the context should be restored).
     * It returns `false` if there was none.
     */
    fun clearThreadContext(): Boolean {
        if (contextHolder.get() == null) return false
        contextHolder.set(null)
        return true
    }
}
