/*
 * Declares hooks that supply extra members for a class descriptor under a SplashScreenBinding.
 * Some return name lists for functions, classifiers and declarations; others add the callables,
 * nested classifiers or constructors for a name into a collection the caller supplies.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.c
import kotlin.reflect.jvm.internal.impl.descriptors.j

interface DescriptorMemberCollector {
    fun functionsFromSupertypes(binding: SplashScreenBinding, clazz: ClassDescriptor): List<MemberName>

    fun classifiersFromSupertypes(binding: SplashScreenBinding, clazz: ClassDescriptor): List<MemberName>

    fun fakeOverrideCallables(
        binding: SplashScreenBinding,
        clazz: ClassDescriptor,
        name: MemberName,
        existingCallables: MutableCollection<j>
    )

    fun nestedClassifiers(binding: SplashScreenBinding, clazz: ClassDescriptor, name: MemberName, scope: MutableList<ClassDescriptor>)

    fun allCallables(binding: SplashScreenBinding, clazz: ClassDescriptor, name: MemberName, scope: MutableCollection<j>)

    fun declarations(binding: SplashScreenBinding, clazz: ClassDescriptor): List<MemberName>

    fun allConstructors(binding: SplashScreenBinding, clazz: ClassDescriptor, scope: MutableList<c>)

    /**
     * The default is a CompositeMemberCollector built over EmptyLists.EMPTY.
     */
    companion object Companion {
        val DEFAULT_CONFIG = CompositeMemberCollector(EmptyLists.EMPTY)
    }
}
