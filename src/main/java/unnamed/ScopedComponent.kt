package unnamed

/**
 * Declares no members beyond those inherited from SuspendSource.
 */
interface ScopedComponent : SuspendSource
