/*
 * Singleton f00 whose A() returns the shared qh0.k value.
 */
package unnamed

object EmptyContext : f00 {

    override fun A(): wz = qh0.k

}
