// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal start marker, which
// notes when the SDK's initialisation began.
package unnamed;

import android.os.SystemClock;

public final class FlurryStartup {
    public static long startElapsedRealtime = -1;

    private FlurryStartup() {
    }

    public static void begin() {
        startElapsedRealtime = SystemClock.elapsedRealtime();
    }
}
