/*
 * Represents a star projection as an out-variant projection of nullable Any. Refining returns this
 * same instance.
 */
package unnamed

class StarProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    override val projectionKind: Variance2 get() = Variance2.OUT_VARIANCE
    override val type: StatusItem = kotlinBuiltIns.nullableAnyType
    override val isStarProjection: Boolean get() = true
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this
}
