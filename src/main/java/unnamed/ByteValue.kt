/*
 * Constant wrapper for a byte. Its type is the module's built-in Byte, and it prints as Kotlin
 * source, e.g. 5 prints as 5.toByte().
 */
package unnamed

class ByteValue(value: Byte) : ConstantValue<Byte>(value) {
    override fun getType(module: ModuleDescriptor): StatusItem =
        module.builtIns.getPrimitiveKotlinType(PrimitiveKind.BYTE)
    override fun toString() = "${value.toInt()}.toByte()"
}
