/*
 * Describes a deprecated annotation whose value arguments are built lazily through the context's
 * lazyGet on first read, then returned by getAllValueArguments.
 */
package unnamed

class DeprecatedAnnotationDescriptor(
    annotation: ClassDescriptorInfo,
    context: SplashScreenBinding
) : AnnotationDescriptorBase(
    context,
    annotation,
    BuiltinNames.FqNames.deprecated
) {

    private object AllValueArgumentsFactory : Lambda(0),
        Function0<Map<MemberName, ErrorLogger>> {
        override operator fun invoke(): Map<MemberName, ErrorLogger> {

            val messageName = CopyableDescriptor.deprecatedMessage

            val messageEntry = Pair(messageName, StringValue("Deprecated in Java"))
            // The map holds exactly one entry, the fixed message keyed by the deprecated-message
            // name.
            val map = mapOf(messageEntry)
            return map
        }
    }

    private val valueArguments: Map<MemberName, ErrorLogger> by
        context.koinContext.lazyGet(AllValueArgumentsFactory)

    override fun getAllValueArguments(): Map<MemberName, ErrorLogger> {
        return valueArguments
    }
}
