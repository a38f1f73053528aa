package unnamed

// Factory that never creates a call.
class NullResultFactory : CallFactory {
    /**
     * Returns null for every request, and never uses the listener.
     */
    override fun newCall(request: Request, listener: Listener): Call? = null
}
