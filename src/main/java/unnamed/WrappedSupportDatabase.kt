/*
 * Implements eh3 and w60 around a delegate eh3: getDatabaseName and setWriteAheadLoggingEnabled
 * are forwarded to it, d() returns it, and close goes to the held statement.
 */
package unnamed

import java.util.Objects

class WrappedSupportDatabase : eh3, w60 {
    @JvmField
    var delegate: eh3? = null
    @JvmField
    var callbackHelper: xc? = null
    @JvmField
    var statement: WrappedStatement? = null

    class WrappedStatement : dh3 {
        override fun close() {
            throw NullPointerException()
        }
    }

    override fun close() = statement!!.close()

    override fun d(): eh3? = delegate

    override fun h0(): dh3 {
        Objects.requireNonNull(statement)
        throw NullPointerException()
    }

    override fun getDatabaseName(): String? = delegate!!.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate!!.setWriteAheadLoggingEnabled(enabled)
    }

}
