/*
 * Collects into result, in discovery order, each classifier of a member scope whose direct
 * supertypes include the original declaration of klass. It optionally walks inner-class scopes as
 * well.
 */
package unnamed

import java.util.LinkedHashSet

class NestedClassCollector protected constructor() : UtilityBase(0) {
    companion object {
        @JvmStatic
        fun collectNested(
            klass: ClassDeclaration,
            result: LinkedHashSet<ClassDeclaration>,
            memberScope: ListItem,
            recursive: Boolean
        ) {
            for (v: CallableMemberDescriptor in memberScope.getDescriptors(KindFilter.CLASSIFIERS)) {
                if (v is ClassDeclaration) {
                    var classDescriptor: ClassDeclaration? = v

                    // Descriptors that need resolution are looked up again by name; an alias is
                    // replaced by its aliased class, and any other result causes the entry to be
                    // skipped.
                    if (classDescriptor.needsResolution()) {
                        classDescriptor = when (val dc = memberScope.lookupClassifier(v.getName(), LookupReason.WHEN_GET_ALL_DESCRIPTORS)) {
                            is ClassDeclaration -> dc
                            is ClassAlias -> dc.getAliasedClass()
                            else -> null
                        }

                    }

                    classDescriptor ?: continue

                    if (classDescriptor.getTypeConstructor().getDirectSupertypes().any { i -> TypeChecks.isOfClass(i, klass.getOriginalDeclaration()) }) {
                        result.add(classDescriptor)
                    }

                    // Descends whether or not this class matched, so matching classes nested
                    // inside non-matching ones are still found; the set ignores repeats.
                    if (recursive) {
                        collectNested(
                            klass, result, classDescriptor.getUnsubstitutedInnerClassesScope(), recursive
                        )
                    }
                }
            }
        }
    }
}
