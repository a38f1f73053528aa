/*
 * Loads Java classes by binary name through a class loader and wraps them as ReflectionJavaClass
 * results; a failed load or wrap gives null. Class file contents are served from a cache only for
 * names under StandardNames.JAVA.
 */
package unnamed

import java.io.InputStream

internal class ReflectionClassFinder(private val classLoader: ClassLoader) : SourceTransformer {
    private val cache = ClassCache()

    override fun transformSource(javaClass: JavaClass): SourceTransformer.TransformResult? {
        return javaClass.fqName?.asString()?.let(::findClass)
    }

    override fun transformBy(classId: ClassId): SourceTransformer.TransformResult? {
        // Nested names use $, so package a.b with Outer.Inner becomes a.b.Outer$Inner, the form
        // loadClassOrNull is given; the root package adds no prefix.
        val fqName = classId.run { relativeClassName.asString().replace('.', '$') }
        classId.packageFqName.let { packageFqName ->
            return findClass(if (packageFqName.isRoot) fqName else "$packageFqName.$fqName")
        }
    }

    override fun getClassContent(fqName: FqName): InputStream? = if (fqName.startsWith(StandardNames.JAVA)) {
        cache[ClassFileNames.pathOf(fqName)]
    } else null

    fun findClass(fqName: String): SourceTransformer.TransformResult? {
        val clazz: Class<*> = classLoader.loadClassOrNull(fqName) ?: return null
        val descriptor = ReflectionJavaClass.create(clazz) ?: return null
        return SourceTransformer.TransformResult.ValidTransformResult(descriptor)
    }
}
