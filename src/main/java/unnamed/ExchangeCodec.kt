/*
 * Declares the steps of one exchange: write the request headers, create a body sink, flush or
 * finish the request, read the response headers, then open the body source.
 */
package unnamed

interface ExchangeCodec {
    fun getConnection(): Connection?

    fun writeRequestHeaders(request: Request)

    fun createRequestBody(request: Request, contentLength: Long): Sink

    fun finishRequest()

    fun flushRequest()

    fun readResponseHeaders(expectContinue: Boolean): HttpResponse.Builder?

    fun contentLength(response: HttpResponse): Long

    fun openResponseBody(response: HttpResponse): Source

    fun cancel()
}
