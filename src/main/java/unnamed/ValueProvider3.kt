package unnamed

/**
 * Exposes one read-only CacheContext value.
 */
interface ValueProvider3 {
    val value : CacheContext
}
