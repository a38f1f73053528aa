package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineConstants {
    /**
     * Both contexts are fixed dispatchers read once when the object initialises.
     */
    val defaultContext: CoroutineDispatcher = Dispatchers.Default
    val ioContext: CoroutineDispatcher = Dispatchers.IO
}
