/*
 * Labels a descriptor with its compact rendering followed by its mapped signature text, the two
 * joined by a vertical bar.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.g

object DescriptorLabelFunction : ArityLambda<String>(1), Function1<g, String> {
    override fun invoke(
        descriptor: g,
    ): String {
        val rendered = DescriptorRendererHolder.COMPACT_RENDERER.render(descriptor)
        val signature = SignatureMapper.mapKind(descriptor).asString()
        return "$rendered | $signature"
    }

}
