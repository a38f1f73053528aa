/*
 * Contract for anything that supplies a read-only String value.
 */
package unnamed

interface ValueProvider {
    val value: String
}
