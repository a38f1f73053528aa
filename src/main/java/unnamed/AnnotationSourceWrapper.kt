/*
 * Wraps an annotation as a source element that reports no source file.
 */
package unnamed

import java.lang.annotation.Annotation

/**
 * 空源文件元素包装。
 */
class AnnotationSourceWrapper(val annotation: Annotation) : SourceElement {
    override fun getSource(): SourceFile = SourceFile.NO_SOURCE_FILE
}
