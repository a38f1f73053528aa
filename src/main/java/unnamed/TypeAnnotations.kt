/*
 * Fixed set of the two kotlin.internal names NoInfer and Exact.
 */
package unnamed

object TypeAnnotations {
	val excludedAnnotations = setOf(
		FqName("kotlin.internal.NoInfer"),
		FqName("kotlin.internal.Exact")
	)
}
