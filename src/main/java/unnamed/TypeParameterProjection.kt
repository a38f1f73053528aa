package unnamed

/**
 * 类型参数及其 in/out 投影类型。
 */
class TypeParameterProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType,
)
