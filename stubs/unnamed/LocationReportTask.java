// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal task that reports
// the location state to the location provider's subscribers. With location disabled the report
// says so and carries no location.
package unnamed;

public final class LocationReportTask implements Runnable {
    private final FlurryProviderHub.LocationProvider provider;

    public LocationReportTask(FlurryProviderHub.LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.publish(provider.locationEnabled);
    }
}
