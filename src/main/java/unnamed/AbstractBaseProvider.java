/*
 * Abstract provider base whose constructor hands null to its parent; DEFAULT_FLAGS is zero.
 */
package unnamed;

public abstract class AbstractBaseProvider extends AbstractProvider implements Provider {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractBaseProvider() {
        super(null);
    }
}
