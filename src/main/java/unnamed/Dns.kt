package unnamed

import java.net.InetAddress

/**
 * A domain name service that resolves IP addresses for host names.
 */
interface Dns {
    /**
     * Returns the IP addresses of `hostname`.
     */
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        // One shared default instance, created with the companion object.
        val SYSTEM: Dns = ld0()
    }
}
