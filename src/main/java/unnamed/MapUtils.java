package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtils {

    /**
     * Returns an unmodifiable copy of the given map.
     */
    public static Map unmodifiableCopy(final HashMap map) {
        // Copies first, so later changes to the source map do not show through; a null map throws.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
