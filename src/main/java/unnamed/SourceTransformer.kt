/*
 * Declares two ways to produce a TransformResult, which is either empty or valid; descriptorOrNull
 * returns the ii1 descriptor only for a valid result.
 */
package unnamed

interface SourceTransformer : li1 {
    fun transformSource(source: i91): TransformResult
    fun transformBy(target: dr): TransformResult

    abstract class TransformResult {

        class EmptyTransformResult protected constructor() : SourceTransformer.TransformResult() {
        }

        class ValidTransformResult(
            val descriptor: ii1,
            bs: ByteArray, i: Int
        ) : SourceTransformer.TransformResult()

        fun descriptorOrNull(): ii1? =
            (this as? SourceTransformer.TransformResult.ValidTransformResult)?.descriptor
    }
}
