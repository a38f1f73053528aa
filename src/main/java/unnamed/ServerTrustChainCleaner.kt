/*
 * Turns a peer's certificate chain into the trusted chain by delegating to Android's
 * X509TrustManagerExtensions.checkServerTrusted with the hostname, and reports a rejection as
 * SSLPeerUnverifiedException.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class ServerTrustChainCleaner(
        private val trustManager: X509TrustManager,
        private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateCleaner() {
    override fun cleanCertificateChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val x509Certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to "RSA", and the returned list is the chain the extensions
            // built against the trust store.
            val cleanedChain = x509TrustManagerExtensions.checkServerTrusted(x509Certificates, "RSA", hostname)
            return cleanedChain
        } catch (e: CertificateException) {
            // The original CertificateException is kept as the cause, so callers can see why
            // verification failed.
            val ssle = SSLPeerUnverifiedException(e.message)
            ssle.initCause(e)
            throw ssle
        }
    }

    /**
     * Equality and hash both use only the trust manager's identity; the extensions object plays no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        return other is ServerTrustChainCleaner
                && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
