// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal check of whether
// the SDK runs on this device (Android 4.1, API 16, or newer).
package unnamed;

import android.os.Build;

public final class FlurrySupport {
    private FlurrySupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
