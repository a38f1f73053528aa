/*
 * Declares a type that is both b and f90, adding no members.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b

interface ReflectDescriptor : b, f90 {
}
