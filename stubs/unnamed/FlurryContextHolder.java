// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal holder of the
// application context.
package unnamed;

import android.content.Context;

public final class FlurryContextHolder {
    public static Context context;

    private FlurryContextHolder() {
    }
}
