/*
 * Holds the name kotlin.suspend as a qualified name, as a member name, and as a class identifier
 * in the builtins package.
 */
package unnamed

object SuspendClassIds {
    val suspendFqName: QualifiedName = QualifiedName("kotlin.suspend")

    val suspendName = MemberName.of("suspend")

    val suspendClassId = ClassIdentifier(BuiltinNames.builtinsPackage, suspendName)
}
