/*
 * Exposes DEFAULT_SET, made by passing DefaultSetsInitializer to providableValueOf.
 */
package unnamed

@JvmField
val DEFAULT_SET: ProvidableValue<Set<TrackedItem>?> = providableValueOf(DefaultSetsInitializer)
