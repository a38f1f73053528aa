/*
 * Interface adding resolved-type, base-type and class-descriptor accessors to pr.
 */
package unnamed

interface ClassTypeDescriptor : pr {
    fun resolvedType(): e13

    fun baseType(): e13

    fun classDescriptor(): yq
}
