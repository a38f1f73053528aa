/*
 * Subclass of ow0 whose h() supplies one declared function named clone for the containing class.
 */
package unnamed

class CloneFunctionDescriptor(storageManager: se3, containingClass: yq) :
    ow0(storageManager, containingClass) {
    companion object {
        /**
         * Name shared by every descriptor that h() creates.
         */
        val cloneName: m22 = m22.k("clone")
    }

    override fun h(): List<kotlin.reflect.jvm.internal.impl.descriptors.g> {
        val clone = y03.e1(
            b_3, t8.a.b_3, cloneName,
            kotlin.reflect.jvm.internal.impl.descriptors.b.a.DECLARATION, z23.a
        )

        // Completes the clone descriptor from b_3 with three empty lists and OPEN before it is
        // returned.
        clone.X0(
            null, b_3.T0(),
            emptyList(), emptyList(), emptyList(),
            l80.e(b_3).f(),
            kotlin.reflect.jvm.internal.impl.descriptors.h.OPEN,
            o80.c_3
        )

        return listOf(clone)
    }
}
