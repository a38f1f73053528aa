// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal performance-metric
// flags. The default collects no performance metrics.
package unnamed;

public final class FlurryPerformanceFlags {
    public static final int defaultFlags = 0;

    private FlurryPerformanceFlags() {
    }
}
