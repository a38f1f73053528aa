/*
 * Holds the qualified name of java.lang.Class as a JVM static field.
 */
package unnamed

object ClassTypes {
    @JvmField
    val classType = FqName("java.lang.Class")
}
