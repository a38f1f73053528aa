// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal set of observers,
// one per data provider of FlurryProviderHub. Each observer keeps, in memory, the last value its
// provider published and how many it has received; nothing is sent.
package unnamed;

public final class FlurryObservers {
    /** The one set, made under the class lock by its first user. */
    public static FlurryObservers instance;

    public final Observer locationObserver = new Observer();
    public final Observer appInfoObserver = new Observer();
    public final Observer deviceInfoObserver = new Observer();
    public final Observer sessionObserver = new Observer();
    public final Observer networkObserver = new Observer();
    public final Observer reportingObserver = new Observer();
    public final Observer lifecycleObserver = new Observer();
    public final Observer consentObserver = new Observer();
    public final Observer configObserver = new Observer();
    public final Observer identityObserver = new Observer();
    public final Observer timezoneObserver = new Observer();
    public final Observer localeObserver = new Observer();
    public final Observer batteryObserver = new Observer();
    public final Observer crashObserver = new Observer();
    public final Observer performanceObserver = new Observer();

    public static final class Observer {
        public Object lastValue;
        public int received;

        void onValue(Object value) {
            lastValue = value;
            received++;
        }
    }
}
