/*
 * Single-method factory that builds a Resolver from qualifiers, a context and a member
 * declaration.
 */
package unnamed

interface ResolverFactory {
    public fun create(
        source: JavaTypeQualifiers,
        c: ResolutionContext,
        declaration: CallableMemberDescriptor
    ): Resolver
}
