/*
 * Gathers the annotations found on fields, methods and method parameters into
 * annotationsBySignature, keyed by a text signature per member. visitField and visitMethod each
 * return a collector for one member, and annotation visitors opened through storage fill that
 * collector's list. Member annotations are recorded only when finish is called, while parameter
 * annotations are recorded as soon as they are visited.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

internal class AnnotationCollector(
    private val storage: Storage<Any, Any>,
    private val annotationsBySignature: HashMap<MemberSignature, List<Any>>,
    private val nestedVisitor: ClassFileWriter,
    propertyConstants: HashMap<MemberSignature, Any>,
    private val resultsBySignature: HashMap<MemberSignature, Any>
) : ClassFileWriter.Marker {
    override fun visitField(name: MemberName, desc: String, value: Any?): ClassFileWriter.MethodBuilder {
        val signature = MemberSignature(name.asString() + "#" + desc)
        return MemberCollector(signature)
    }

    override fun visitMethod(name: MemberName, s: String): ClassFileWriter.ConstructorBuilder {
        val signature = MemberSignature(SignatureUtils.buildSignature(name.asString(), s))
        return MethodCollector(signature)
    }

    private open inner class MemberCollector(
        protected val signature: MemberSignature
    ) : ClassFileWriter.MethodBuilder {
        private val annotations = ArrayList<Any>()
        override fun finish() {
            // Empty lists are never stored, so a member without annotations has no entry at all
            // rather than an empty one.
            if (annotations.isNotEmpty()) {
                annotationsBySignature[signature] = annotations
            }
        }

        override fun visitAnnotation(classId: ClassName, source: SourceElement): ClassFileWriter.FieldBuilder {
            return storage.openAnnotationVisitor(classId, source, annotations)
        }
    }

    private inner class MethodCollector(signature: MemberSignature) : MemberCollector(signature),
        ClassFileWriter.ConstructorBuilder {
        override fun visitParameterAnnotation(
            index: Int,
            classId: ClassName,
            source: SourceElement
        ): ClassFileWriter.FieldBuilder {
            // Each parameter gets its own key, the method key plus '@' and the index, so index 1
            // of method key S gives S@1.
            val paramSignature = MemberSignature(signature.value + "@" + index)
            // An existing list is reused so that several annotations on one parameter accumulate
            // together, and a new list is put in the map before any annotation is added.
            var list = annotationsBySignature[paramSignature]
            if (list == null) {
                list = ArrayList()
                annotationsBySignature[paramSignature] = list
            }
            return storage.openAnnotationVisitor(classId, source, list)
        }
    }

}
