/*
 * Turns a map entry into "key=value" text, printing arrays by their contents instead of their
 * identity.
 */
package unnamed

object MapEntryFormatter : ((Map.Entry<String, Any>) -> CharSequence) {
    override fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        val key = entry.key
        val value = entry.value
        // Each primitive array type needs its own branch because contentToString is overloaded per
        // type. For example, an IntArray of 1 and 2 under key "ids" gives ids=[1, 2].
        val valueString = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }

        return "$key=$valueString"
    }
}
