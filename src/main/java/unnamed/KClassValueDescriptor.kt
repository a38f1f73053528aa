/*
 * Holds a class reference, either as an already built local type or as a class id with an array
 * depth, and turns it into a type in a(). a() first looks up a fixed class through module.q().j,
 * calling zh1.a(21) and throwing NullPointerException if that returns null. It then builds the
 * referenced type and returns it as the single argument of a type built from the looked-up class.
 */
package unnamed

class KClassValueDescriptor(value: Target) : ix<KClassValueDescriptor.Target>(value) {

    constructor(value: er) : this(Target.NormalClass(value))

    /**
     * Builds the er from the class id and array depth before wrapping it in NormalClass.
     */
    constructor(
        classId: dr,
        arrayDepth: Int
    ) : this(er(classId, arrayDepth))

    sealed class Target {
        data class NormalClass(val value: er) : Target()

        data class LocalClass(val type: oi1) : Target()
    }

    override fun a(module: i02): oi1 {
        val kClass = module.q().j(g53.a.Q.i())
            ?: run {
                zh1.a(21)
                throw NullPointerException()
            }

        // A LocalClass already carries its type, while a NormalClass must be resolved against the
        // module.
        val kClassType: oi1 = when (val localValue = this.a_4) {
            is Target.LocalClass -> {
                localValue.type
            }
            is Target.NormalClass -> {
                val classId = localValue.value.a
                val arrayDimensions = localValue.value.b

                val referencedClass = oo0.a(module, classId)
                if (referencedClass == null) {
                    // an unresolvable class becomes an error type in the argument
                    kj0.c(
                        jj0.UNRESOLVED_KCLASS_CONSTANT_VALUE,
                        classId.toString(),
                        arrayDimensions.toString()
                    )
                } else {
                    var type: oi1 = us3.n(referencedClass.v())
                    // Each level wraps the type once with INVARIANT through module.q().h, so depth
                    // 2 nests it twice and depth 0 leaves the class type unchanged.
                    for (i in 0 until arrayDimensions) {
                        type = module.q().h(zw3.INVARIANT, type)
                    }
                    type
                }
            }
        }
        return qi1.d(
            xq3.m,
            kClass,
            listOf(ds3(kClassType))
        )
    }
}
