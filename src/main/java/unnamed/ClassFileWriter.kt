/*
 * Interfaces for writing class-file entries: methods and fields, each with a descriptor byte
 * array, and visitor-style builders for annotation data. The builders nest.
 * MethodBuilder.visitAnnotation returns a FieldBuilder. FieldBuilder.visitArray returns an
 * AnnotationBuilder. Both FieldBuilder and AnnotationBuilder can open further FieldBuilders, so
 * nested annotation values form a tree. Every builder level has its own finish().
 */
package unnamed

interface ClassFileWriter {
    val location: String
    val descriptor: ClassRef
    val loader: ClassHeader

    fun writeMethod(builder: MethodBuilder, descriptor: ByteArray)
    fun writeField(marker: Marker, descriptor: ByteArray)

    interface Marker

    interface MethodBuilder {
        fun visitAnnotation(descriptor: ClassRef, delegate: SourceInfo): FieldBuilder
        fun finish()
    }

    /**
     * Adds no members of its own, so any ConstructorBuilder can be passed wherever a MethodBuilder
     * is expected.
     */
    interface ConstructorBuilder : MethodBuilder {
    }

    interface FieldBuilder {
        fun visitAnnotation(annotationName: MemberName, desc: ClassRef): FieldBuilder
        fun visitValue(key: MemberName, value: Any?)
        fun visitEnum(key: MemberName, value: LiteralValue)
        fun visitArray(key: MemberName): AnnotationBuilder
        fun visitNested(key: MemberName, kind: ClassRef, value: MemberName)
        fun finish()
    }

    interface AnnotationBuilder {
        fun visitAnnotation(desc: ClassRef): FieldBuilder
        fun visitValue(value: Any?)
        fun visitEnumValue(desc: ClassRef, value: MemberName)
        fun visitArrayValue(value: LiteralValue)
        fun finish()
    }
}
