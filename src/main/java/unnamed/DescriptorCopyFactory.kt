package unnamed

/**
 * Creates a copy of [descriptor] whose resolver components use [pa1.a] as their Java resolver cache.
 */
class DescriptorCopyFactory(
    val descriptor: kk1,
    val additionalDescriptor: yq
) : () -> kk1 {
    /**
     * Each call builds a new copy, and the original descriptor is left unmodified.
     */
    override fun invoke(): kk1 {
        val javaResolverCache = pa1.a
        val context = descriptor.u
        val components = context.b as qa1
        // Same components, only the Java resolver cache is replaced; the last parameter keeps its default.
        val replacedComponents = qa1(
            components.a_4, components.b, components.c, components.d, components.e, components.f,
            javaResolverCache, components.h, components.i, components.j, components.k, components.l,
            components.m, components.n, components.o, components.p, components.q, components.r,
            components.s, components.t, components.u, components.v, components.w
        )
        // Only the components change; context.c and context.d are carried over as they are.
        val replacedContext = cj3(replacedComponents, context.c as wr3, context.d as bk1)
        val containingDeclaration = descriptor.b()
        // The copy keeps the original's containing declaration and descriptor.s.
        return kk1(replacedContext, containingDeclaration, descriptor.s, additionalDescriptor)
    }
}
