package unnamed

/**
 * V is covariant, so a subtype provider fits where a supertype one is expected.
 */
public interface ValueProvider<out V> {
    public val value: V
}
