/*
 * Lists a table's types, rebuilding every type from index n onward when bit 1 of the table's flags
 * is set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

/**
 * Types of a type table, looked up by their index.
 */
class TypeTable(typeTable: qi2) {
    val types: List<ni2> = run {
        val types = typeTable.m
        // Example: with n = 2 and bit 1 set, indices 0 and 1 stay as stored while 2 onward are
        // rebuilt.
        if ((typeTable.l and 1) == 1) {
            val firstNullable = typeTable.n
            types.mapIndexed { index: Int, type: ni2 ->
                if (index < firstNullable) type else {
                    // Copies the type via ni2.r, sets bit 2 of n and p, then builds it; an
                    // uninitialized result throws.
                    ni2.r(type).run {
                        n = n or 2
                        p = true
                        f()
                    }.also {
                        if (!it.isInitialized) {
                            throw UninitializedMessageException()
                        }
                    }
                }
            }
        } else {
            types
        }
    }

    /**
     * An out-of-range index throws IndexOutOfBoundsException.
     */
    fun getType(index: Int): ni2 = types[index]
}
