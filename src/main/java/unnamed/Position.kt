/*
 * A serializable line and column pair compared by value, with INVALID at (-1, -1) to mark the
 * absence of a position.
 */
package unnamed

import java.io.Serializable

class Position(val line: Int, val column: Int): Serializable{
    companion object{
        val INVALID: unnamed.Position = Position(-1, -1)
    }


    override fun equals(other: Any?): Boolean {
        if(this === other)return true
        if(other !is unnamed.Position)return false
        if(this.line != other.line)return false
        if(this.column != other.column) return false

        return true;
    }
    override fun hashCode(): Int {
        // The hash is line * 31 + column, so (2, 5) gives 67.
        var result = this.line
        result *= 31
        result += column
        return result
    }

    override fun toString(): String {
        return "Position(line=$line, column=$column)"
    }

}
