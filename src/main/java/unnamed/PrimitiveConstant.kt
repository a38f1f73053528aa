/*
 * Wraps a Boolean, Double or Float constant and tags it in kind by the constructor used. The tag
 * picks the matching built-in primitive type from a module and the text form of the value.
 */
package unnamed

class PrimitiveConstant : ConstantValue<Any> {
    // 0: boolean, 1: double, 2: float
    private val kind: Int

    constructor(value: Boolean) : super(value) {
        kind = 0
    }

    constructor(value: Double) : super(value) {
        kind = 1
    }

    constructor(value: Float) : super(value) {
        kind = 2
    }

    /**
     * Every branch returns getBuiltinType, so the choice of type happens there.
     */
    override fun getType(module: ModuleDescriptor): StatusItem = when (kind) {
        0 -> getBuiltinType(module)
        1 -> getBuiltinType(module)
        else -> getBuiltinType(module)
    }

    fun getBuiltinType(module: ModuleDescriptor): SimpleType = when (kind) {
        0 -> module.builtIns.getPrimitiveType(PrimitiveType.BOOLEAN)
        1 -> module.builtIns.getPrimitiveType(PrimitiveType.DOUBLE)
        else -> module.builtIns.getPrimitiveType(PrimitiveType.FLOAT)
    }

    public override fun toString(): String = when (kind) {
        1 -> (value as Number).toDouble().toString() + ".toDouble()"
        2 -> (value as Number).toFloat().toString() + ".toFloat()"
        else -> super.toString()
    }
}
