package unnamed

interface CoroutineContext {

    /**
     * A key of this coroutine context element.
     */
    interface Key<E: Element>

    /**
     * An element of the coroutine context.
     */
    interface Element: CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        val key: Key<*>

        /**
         * A single element answers only for its own key.
         */
        override fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        /**
         * On a single element, the operation is applied exactly once.
         */
        override fun <R> fold(initial: R, operation: BiOperation<R, Element, R>): R =
            operation(initial, this)

        /**
         * Removing its own key leaves an empty context.
         */
        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        /**
         * Each element of context replaces any element here with the same key.
         */
        override operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this
            else context.fold<CoroutineContext>(this, object : BiOperation<CoroutineContext, Element, CoroutineContext> {
                override fun invoke(p1: CoroutineContext, p2: Element): CoroutineContext {
                    val acc = p1
                    val element = p2
                    val removed = acc.minusKey(element.key)
                    // When nothing else is left, the element alone is the result, with no wrapper.
                    return if (removed === EmptyCoroutineContext) element
                    else {
                        // Any ContinuationInterceptor is moved to the outermost right position.
                        // For example, (A + I) + B gives CombinedContext(CombinedContext(A, B),
                        // I).
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element)
                        else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                            else CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            })
    }

    operator fun <E : Element> get(key: Key<E>): E?


    operator fun plus(context: CoroutineContext): CoroutineContext

    /**
     * Returns this context without the element for key. The result is EmptyCoroutineContext when
     * nothing remains.
     */
    fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    fun <R> fold(initial: R, operation: BiOperation<R, Element, R>): R
}
