/*
 * Sending side of a channel: suspending and immediate sends, closing with an optional cause, close
 * callbacks.
 */
package unnamed

interface SendChannel<in E> {
	fun invokeOnClose(
		t:(Throwable?) -> Unit
	
	)
	
	suspend fun sendSuspend(element : E)
	
	fun close(cause : kotlin.Throwable? = null) : Boolean
	
	
	
	fun trySend(element : E) : Any?
	
	val isClosedForSend : Boolean
}
