/*
 * Sealed option with an enabled flag: AllOption is true, while NoneOption and NamedOption are
 * false.
 */
package unnamed

sealed class BooleanOption2(val enabled: Boolean) {
    object AllOption : BooleanOption2(true)
    object NoneOption : BooleanOption2(false)
    class NamedOption(name: String) : BooleanOption2(false)
}
