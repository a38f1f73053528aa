/*
 * Transform that passes one tensor as both source arguments and returns the input array itself,
 * unchanged.
 */
package unnamed

class IdentityFloatTransform(sourceRef: Tensor, containingDim: Int) : FloatTransformBase(sourceRef, sourceRef, containingDim) {
    override fun transform(values: FloatArray): FloatArray {
        return values
    }
}
