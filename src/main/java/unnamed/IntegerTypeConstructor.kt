/*
 * Wraps an Int constant with 0 and reports the module's built-in int type.
 */
package unnamed

class IntegerTypeConstructor(
    value: Int
) : e71<Int>(value, 0) {

    override fun a(module: i02): oi1 = module.builtIns.intType
}
