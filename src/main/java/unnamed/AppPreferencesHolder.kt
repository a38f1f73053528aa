/*
 * Holds one shared, nullable preferences instance in a mutable static field.
 */
package unnamed

object AppPreferencesHolder {
    @JvmField
    var preferences: AppPreferences? = null
}
