package unnamed

/**
 * Subclasses must implement both invoke, from the function type, and onError.
 */
abstract class ErrorHandler : (Throwable) -> Unit {
    /**
     * Handles failure.
     *
     * @param throwable failure
     */
    abstract fun onError(throwable: Throwable)
}
