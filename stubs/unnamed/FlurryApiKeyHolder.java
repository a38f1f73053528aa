// Stand-in for the Flurry Analytics SDK (not served here): its renamed internal holder of the API
// key: the key given at init waits as pendingApiKey until it becomes apiKey.
package unnamed;

public final class FlurryApiKeyHolder {
    private static FlurryApiKeyHolder instance;

    public String apiKey;
    public String pendingApiKey;

    private FlurryApiKeyHolder() {
    }

    public static synchronized FlurryApiKeyHolder getInstance() {
        if (instance == null) {
            instance = new FlurryApiKeyHolder();
        }
        return instance;
    }
}
