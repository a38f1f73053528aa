/*
 * Read-only holder of a single value, covariant in its type.
 */
package unnamed

public interface ValueProvider2<out V> {
    public val value: V
}
