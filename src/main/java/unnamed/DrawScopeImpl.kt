/*
 * Each instance creates one DrawParameters; its var fields hold density, layout direction, canvas
 * and size, which default to left-to-right, an empty canvas and zero size.
 */
package unnamed

/**
 * DrawScope 实现，用于缓存绘制参数。
 */
class DrawScopeImpl : Density {
    val drawParams = DrawParameters()

    data class DrawParameters(
        var density: Density = DefaultDensity,
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: CanvasOperations = EmptyCanvas(),
        var size: Size = Size.Zero,
    ) {
        override fun toString(): String =
            "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=$size)"
    }
}
