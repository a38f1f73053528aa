/*
 * SSLSocket adapter on ReflectiveSocketAdapter, built from the socket class; its constructor is
 * declared to throw NoSuchMethodException.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SslSocketAdapter @Throws(NoSuchMethodException::class) constructor(
    superSocketClass: Class<in SSLSocket>,
    paramClass: Class<in SSLSocketFactory>,
    sslParametersClass: Class<*>
) : ReflectiveSocketAdapter(superSocketClass) {

    companion object
}
