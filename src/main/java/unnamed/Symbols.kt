/*
 * Shared nh3 marker named NO_VALUE, exposed as a static JVM field.
 */
package unnamed

@PublishedApi
@JvmField
internal val NO_VALUE = nh3("NO_VALUE")
