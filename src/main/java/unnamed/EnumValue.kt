package unnamed

class EnumValue(name: m22?, val value: Enum<*>) : wm2(name, null), w91 {
    /**
     * Always reports the declaring enum type, even for constants with bodies.
     */
    override fun b(): dr {
        var enumClass: Class<*> = value.javaClass
        // Enum constants with a body are subclasses of the enum class
        if (!enumClass.isEnum) {
            enumClass = enumClass.enclosingClass
        }
        return um2.a(enumClass)
    }

    override fun d(): m22 = m22.k(value.name)
}
