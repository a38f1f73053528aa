/*
 * Request body that sends a fixed byte buffer; its length is the buffer size, and writeTo writes
 * the buffer to the sink in one call.
 */
package unnamed

class ByteStringBody(
    private val body: ImmutableBytes,
    private val contentType: MimeType,
) : HttpRequestBody() {
    override fun contentLength() = body.size()
    override fun contentType() = contentType
    override fun writeTo(sink: DataSink) {
        sink.write(body)
    }
}
