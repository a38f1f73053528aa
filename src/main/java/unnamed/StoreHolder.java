/*
 * Holds one field that is set to a fresh instance when the holder is created.
 */
package unnamed;

public final class StoreHolder {
    public com.flurry.sdk.g0 store = new com.flurry.sdk.g0();
}
