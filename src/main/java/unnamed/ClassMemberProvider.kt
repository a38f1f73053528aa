/*
 * Declares lookups that report, for a ClassDescriptor, its function names, the functions under one
 * MemberName, its constructors and its nested classifiers; EmptyProvider is an implementation that
 * finds nothing.
 */
package unnamed

interface ClassMemberProvider {
    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<MemberName>
    
    fun getFunctions(name: MemberName, classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.j>
    
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<StatusItem>
    
    fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.c>
    
    /**
     * Answers every lookup with emptyList() whatever the descriptor or name, so callers get empty
     * collections rather than null when no members are known.
     */
    object EmptyProvider : ClassMemberProvider {
        
        override fun getFunctions(name: MemberName, classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.j> {
            return emptyList()
        }
        
        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<MemberName> {
            return emptyList()
        }
        
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<StatusItem> {
            return emptyList()
        }
        
        override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.c> {
            return emptyList()
        }
        
    }
}
