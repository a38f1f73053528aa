/*
 * Maps an inclusive index range to its substring: 1..3 on "abcde" gives "bcd".
 */
package unnamed

class MatchPartMapper(private val input: CharSequence) : (IntRange) -> String {
    override fun invoke(range: IntRange): String = input.substring(range)
}
