/*
 * Decides recursively whether a descriptor counts as a builtin override: an unlisted name always
 * fails, a listed signature with an empty k() result succeeds, and otherwise a candidate succeeds
 * if any element of f() qualifies.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b

fun isBuiltinOverride(descriptor: b): Boolean {
    if (descriptor.name !in BuiltinOverrideNames.names) {
        return false
    }
    if (computeSignature(descriptor) in BuiltinOverrideNames.signatures && descriptor.k().isEmpty()) {
        return true
    }
    if (!isOverrideCandidate(descriptor)) {
        return false
    }
    // Otherwise one of the overridden descriptors has to qualify
    return descriptor.f().any { isBuiltinOverride(it) }
}
