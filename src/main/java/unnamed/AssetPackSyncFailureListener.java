/*
 * A single shared listener that logs each exception it receives, formatted with %s, as an error
 * about syncing active asset packs.
 */
package unnamed;

public final class AssetPackSyncFailureListener implements FailureListener {
    public static final AssetPackSyncFailureListener INSTANCE;

    static {
        INSTANCE = new AssetPackSyncFailureListener();
    }

    @Override
    public final void onFailure(final Exception ex) {
        AssetPackLogger.LOGGER.error(String.format("Could not sync active asset packs. %s", ex));
    }
}
