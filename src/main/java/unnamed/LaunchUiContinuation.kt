package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the given block.
 */
fun launchUiBody(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
