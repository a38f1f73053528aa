// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal hub of data
// providers. A provider hands each value it publishes to its subscribers, and a new subscriber
// gets the last value at once. Tasks posted to a provider run in call order on the caller's
// thread. Nothing is sent anywhere.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlurryProviderHub {
    private static FlurryProviderHub instance;

    public final LocationProvider locationProvider = new LocationProvider();
    public final Provider appInfoProvider = new Provider();
    public final Provider deviceInfoProvider = new Provider();
    public final Provider sessionProvider = new Provider();
    public final Provider networkProvider = new Provider();
    public final ReportingProvider reportingProvider = new ReportingProvider();
    public final Provider lifecycleProvider = new Provider();
    public final Provider consentProvider = new Provider();
    public final ConfigProvider configProvider = new ConfigProvider();
    public final Provider identityProvider = new Provider();
    public final Provider timezoneProvider = new Provider();
    public final Provider localeProvider = new Provider();
    public final Provider batteryProvider = new Provider();
    public final Provider crashProvider = new Provider();
    public final Provider performanceProvider = new Provider();

    private FlurryProviderHub() {
    }

    public static synchronized FlurryProviderHub getInstance() {
        if (instance == null) {
            instance = new FlurryProviderHub();
        }
        return instance;
    }

    public static class Provider {
        private final List<FlurryObservers.Observer> observers = new ArrayList<>();
        private Object lastValue;
        private boolean hasValue;

        public synchronized void subscribe(FlurryObservers.Observer observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
                if (hasValue) {
                    observer.onValue(lastValue);
                }
            }
        }

        public synchronized void publish(Object value) {
            lastValue = value;
            hasValue = true;
            for (FlurryObservers.Observer observer : observers) {
                observer.onValue(value);
            }
        }

        public void post(Runnable task) {
            task.run();
        }
    }

    /** Location reports carry only whether location reporting is enabled; no location is read. */
    public static final class LocationProvider extends Provider {
        public boolean locationEnabled = true;
    }

    /** Whether analytics reports are collected. */
    public static final class ReportingProvider extends Provider {
        public boolean enabled;
    }

    /** Publishes the configuration the SDK runs with: its API key. */
    public static final class ConfigProvider extends Provider {
        public void refresh() {
            publish(FlurryApiKeyHolder.getInstance().apiKey);
        }
    }
}
