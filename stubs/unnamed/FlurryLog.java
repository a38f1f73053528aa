// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal logger. A message
// goes to logcat when logging is enabled and its priority (android.util.Log levels, 2 = VERBOSE
// .. 7 = ASSERT) is at least the configured level.
package unnamed;

import android.util.Log;

public final class FlurryLog {
    public static boolean enabled = true;
    public static int level = Log.WARN;

    private FlurryLog() {
    }

    public static void log(int priority, String tag, String message) {
        if (enabled && priority >= level) {
            Log.println(priority, tag, message);
        }
    }
}
