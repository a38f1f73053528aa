/*
 * Tests whether an oi1's Z0() result is an instance of yg0.
 */
package unnamed

internal fun oi1.isAnnotationClass() = Z0() is yg0
