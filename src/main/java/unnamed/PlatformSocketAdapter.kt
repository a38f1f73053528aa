/*
 * Implements SocketAdapter on Android's SSLSockets API, supported only when Platform is supported
 * and the device runs Android Q or later. It reports the application protocol the socket
 * negotiated and configures session tickets plus the list of offered application protocols.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

class PlatformSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = SdkCheck.isAndroidQOrLater()

    override fun matchesSocket(socket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        return when (protocol) {
            // Null and empty strings both become null, so callers see one value for "no protocol
            // negotiated".
            null, "" -> null
            else -> protocol
        }
    }

    @Throws(IOException::class)
    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // The parameters are read, changed and written back to the socket so the new protocol
            // list is applied.
            val sslParameters: SSLParameters = socket.sslParameters
            val protocolNames = Platform.buildProtocolList(protocols)
            sslParameters.applicationProtocols = protocolNames.toTypedArray()
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    object SdkCheck {
        fun isAndroidQOrLater(): Boolean {
            // Requires both Platform.isSupported() and API level 29 or higher.
            return Platform.isSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }
    }
}
