/*
 * Callback interface for HTTP/2 stream events: header lists, data with a length and finish flag,
 * and stream resets.
 */
package unnamed

interface Http2EventListener {

    fun onHeaders(streamId: Int, headers: List<vy0>): Boolean

    fun onHeadersFlagged(streamId: Int, headers: List<vy0>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: vj, length: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: okhttp3.internal.http2.a)

    companion object {
        // One shared bk2 instance serves as the default listener.
        @JvmField
        val DEFAULT: Http2EventListener = bk2()
    }
}
