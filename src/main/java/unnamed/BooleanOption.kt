/*
 * Holds a mutable enabled flag, false unless set at construction.
 */
package unnamed

class BooleanOption(var enabled: Boolean = false, dependsOnConsentOf: Boolean)
