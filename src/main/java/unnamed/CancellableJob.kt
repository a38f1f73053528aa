package unnamed

import java.util.concurrent.CancellationException

/**
 * Job that can provide a [CancellationException].
 */
interface CancellableJob : tb1 {
    /**
     * Returns the CancellationException this job provides, in addition to tb1.
     */
    fun getCancellationException2(): CancellationException
}
