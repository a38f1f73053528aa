/*
 * Subclass of ma1 that adds no members; it passes values from the property, whether a setter
 * exists, and the declaration's name to the ma1 constructor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.j

class SyntheticPropertyDescriptor(
    ownerDescriptor: yq,
    val property: j,
    val setter: j?,
    val declaration: lh2
) : ma1(
    ownerDescriptor, t8.a.b, property.o(),
    property.d(), setter != null,
    declaration.name, property.y(),
    null, kotlin.reflect.jvm.internal.impl.descriptors.b.a.DECLARATION, false, null
) {
}
