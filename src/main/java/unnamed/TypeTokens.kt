/*
 * Exposes TYPE, one anonymous subclass instance whose type argument is TwoSpanLayoutItem?, as a
 * static field.
 */
package unnamed

object TypeTokens {

    @JvmField
    val TYPE: kotlin.reflect.jvm.internal.impl.descriptors.a.a<TwoSpanLayoutItem?> =
        object : kotlin.reflect.jvm.internal.impl.descriptors.a.a<TwoSpanLayoutItem?>() {
        }
}
