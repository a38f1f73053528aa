/*
 * Provides one process-wide BaseCharsetHolder instance, adding nothing to its base class.
 */
package unnamed

object DefaultInstanceHolder : BaseCharsetHolder()
