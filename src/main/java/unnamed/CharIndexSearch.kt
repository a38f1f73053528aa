package unnamed

/**
 * Finds the next index, at or after the given start index, of any of [unicodeChars] and pairs it
 * with a length of 1; null when there is none.
 */
class CharIndexSearch(
    val unicodeChars: CharArray, val ignoreCase: Boolean
) : (CharSequence, Int) -> ContextState<Int, Int>? {

    override fun invoke(thiz: CharSequence, startIndex: Int): ContextState<Int, Int>? {
        val index = thiz.indexOfAny(unicodeChars, startIndex, ignoreCase)
        // indexOfAny returns -1 when no char matches, and a match always covers exactly one char.
        return if (index < 0) null else ContextState(index, 1)
    }
}
