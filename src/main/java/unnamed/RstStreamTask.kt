/*
 * One-shot task that tells the connection's push observer a stream was reset, then drops that
 * stream id from the pending push requests under the connection's lock and returns -1L.
 */
package unnamed

import okhttp3.internal.http2.a

class RstStreamTask(
    name: String, 
    cancelable: Boolean, 
    taskName: String,
    taskCancelable: Boolean,
    private val connection: Http2Connection, 
    private val streamId: Int, 
    private val errorCode: a
) : Task(taskName, taskCancelable) {
    
    public override fun runOnce(): Long {
        connection.pushObserver.onReset(streamId, errorCode)
        synchronized(connection) { 
            connection.currentPushRequests.remove(streamId)
        }
        return -1L
    }
}
