package unnamed

class Stub {
    /**
     * Always throws; no caller ever gets a result.
     */
    fun compute(): Boolean {
        throw NullPointerException()
    }
}
