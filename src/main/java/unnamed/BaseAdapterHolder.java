/*
 * Adds nothing to BaseAdapter; it only gives it another type name.
 */
package unnamed;

public class BaseAdapterHolder extends BaseAdapter {
}
