/*
 * Base type that turns a certificate chain presented for a hostname into a cleaned chain.
 */
package unnamed

import java.security.cert.Certificate

abstract class CertificateCleaner {
    abstract fun cleanCertificateChain(chain: List<Certificate>, hostname: String): List<Certificate>
}
