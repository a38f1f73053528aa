/*
 * Pairs a name with an AtomicLong that starts at the constructor's argument, which
 * Preconditions.checkArgument requires to be greater than zero. Stamp wraps a single timestamp and
 * belongs to a NamedCounter instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public final class NamedCounter {

    public static final Logger LOGGER = Logger.getLogger(NamedCounter.class.getName());

    public final String name;
    public final AtomicLong value = new AtomicLong();

    public NamedCounter(String name, long v) {
        Preconditions.checkArgument(v > 0, "value must be positive");
        this.name = name;
        value.set(v);
    }

    public final class Stamp {
        public final long timestamp;

        private Stamp(long ts) {
            timestamp = ts;
        }
    }
}
