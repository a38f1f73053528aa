/*
 * Lookup contract for the names of functions, variables and classifiers, plus retrieval of each
 * kind by name. EmptyMemberScope answers every query with an empty set, an empty list or null.
 */
package unnamed

interface MemberScope {
    
    fun getFunctionNames(): Set<MemberName>
    fun getVariableNames(): Set<MemberName>
    fun getClassifierNames(): Set<MemberName>
    
    fun getClassifier(name: MemberName): StatusItem2?
    fun getFunctions(name: MemberName): Collection<ClassDescriptorLike>
    fun getVariable(name: MemberName): FieldDescriptor?

    object EmptyMemberScope : MemberScope {

        public override fun getFunctionNames(): Set<MemberName> = emptySet()

        public override fun getVariableNames(): Set<MemberName> = emptySet()

        public override fun getClassifierNames(): Set<MemberName> = emptySet()

        public override fun getVariable(name: MemberName): FieldDescriptor? = null

        public override fun getClassifier(name: MemberName): StatusItem2? = null

        public override fun getFunctions(name: MemberName): Collection<ClassDescriptorLike> = emptyList()

    }
}
