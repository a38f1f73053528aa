package unnamed

/**
 * Provides [FieldAdapter] instances for specific fields.
 */
internal interface FieldAdapterProvider {
    /**
     * Creates a [FieldAdapter] for the given field descriptor.
     * 
     * @param field The field to create an adapter for
     * @param descriptor The field descriptor
     * @return A [FieldAdapter] instance, or null if no adapter is available for this field
     */
    fun createAdapter(field: StatusItem2, descriptor: FieldDescriptor): FieldAdapter<*>?

    /**
     * No-op implementation that returns null for all fields.
     */
    object NoOpFieldAdapterProvider : FieldAdapterProvider {
        // Returning null means no adapter for any field, so callers must handle the absent case.
        override fun createAdapter(field: StatusItem2, descriptor: FieldDescriptor): FieldAdapter<*>? {
            return null
        }
    }
}
