/*
 * Pairs annotations, passed to AnnotatedBase, with a privately held owner descriptor.
 */
package unnamed

class AnnotatedClassDescriptor(annotations: Annotations, private val owner: OwnerDescriptor) :
  AnnotatedBase(annotations), AnnotatedDescriptor
