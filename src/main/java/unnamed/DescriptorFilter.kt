package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.j

/**
 * Neither of the built-in filters below reads classDescriptor.
 */
interface DescriptorFilter {
    /**
     * Checks whether [descriptor], declared in [classDescriptor], is accepted by this filter.
     */
    fun accept(classDescriptor: yq, descriptor: j): Boolean

    /**
     * A filter that accepts all descriptors except those whose annotations match [be2.a].
     */
    object NonAnnotatedFilter : DescriptorFilter {
        /**
         * Rejects a descriptor whenever its w() result contains be2.a.
         */
        override fun accept(classDescriptor: yq, descriptor: j): Boolean =
            !descriptor.w().G(be2.a)
    }

    /**
     * A filter that accepts all descriptors.
     */
    object AllClassesFilter : DescriptorFilter {
        override fun accept(classDescriptor: yq, descriptor: j): Boolean = true
    }
}
