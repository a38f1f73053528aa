/*
 * A queryable collection of annotation descriptors, with a shared empty instance and default
 * lookup helpers. AnnotationsDefaults.findAnnotation walks the iterator for the first descriptor
 * whose fqName equals the query. AnnotationsDefaults.hasAnnotation calls the collection's own
 * findAnnotation and checks for non-null.
 */
package unnamed

interface Annotations : Iterable<AnnotationDescriptor>, EntryMarker {

    fun hasAnnotation(fqName: FqName): Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor?

    fun isEmpty(): Boolean

    companion object Companion {
        const val ZERO = 0

        /**
         * The instance getter has no backing field and builds a new object on each read. EMPTY
         * reads it once, when the companion is initialized, so EMPTY stays one fixed object.
         */
        val EMPTY: Annotations = instance

        private val instance: Annotations
            get() {
                val empty = object : Annotations {
                    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null
                    override fun isEmpty(): Boolean = true
                    override fun iterator(): Iterator<AnnotationDescriptor> = EmptyIterator
                    // This goes through the defaults, which call findAnnotation above, so it
                    // always returns false.
                    override fun hasAnnotation(fqName: FqName): Boolean =
                        AnnotationsDefaults.hasAnnotation(this, fqName)
                    override fun toString(): String = "EMPTY"
                }
                return empty
            }
    }

    object AnnotationsDefaults {
        fun findAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
            val enumerator = annotations.iterator()
            while (enumerator.hasNext()) {
                val element = enumerator.next()
                // Uses equality. The first match is returned, so a duplicate later in the sequence
                // is never reached.
                if (element.fqName == fqName) {
                    return element
                }
            }
            return null
        }

        fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean {
            val annotationDescriptor = annotations.findAnnotation(fqName)
            return annotationDescriptor != null
        }
    }
}
