/*
 * Holds off building a real SocketAdapter until a matching SSL socket turns up, then forwards
 * protocol queries and TLS setup to it. matchesSocket asks the factory directly.
 * getSelectedProtocol and configureTlsExtensions both go through getDelegate, which caches the
 * first adapter it creates in delegate.
 */
package unnamed

import java.io.IOException
import javax.net.ssl.SSLSocket

class LazySocketAdapter(val socketAdapterFactory: Factory) : SocketAdapter {

    var delegate: SocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(socket)
    }

    @Throws(NoSuchMethodException::class)
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getDelegate(socket)?.getSelectedProtocol(socket)
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        getDelegate(socket)?.configureTlsExtensions(socket, hostname, protocols)
    }

    /**
     * Synchronized so concurrent callers create at most one delegate. Once set, the delegate is
     * returned for any later socket without asking the factory again. While it is unset, a socket
     * that does not match yields null and the callers do nothing.
     */
    @Synchronized
    @Throws(NoSuchMethodException::class)
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.create(socket)
        }
        return delegate
    }

    override fun isSupported(): Boolean {
        return true
    }

    interface Factory {
        fun matchesSocket(socket: SSLSocket): Boolean
        @Throws(NoSuchMethodException::class)
        fun create(socket: SSLSocket): SocketAdapter
    }
}
