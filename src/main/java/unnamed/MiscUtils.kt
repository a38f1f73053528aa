/*
 * Collects unrelated static helpers: float packing and bit shifts, object identity text, lambda
 * caching against a cv receiver, Room and SQLite cursor and trigger handling, view-hierarchy
 * lookups, and little-endian stream reading and writing. The little-endian readers are all built
 * on readFully and share its failure when the stream ends early. writeLittleEndian produces the
 * byte order that those readers expect.
 */
package unnamed

import android.app.Activity
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.os.CancellationSignal
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer

object MiscUtils {
    var enabled = false
    var debugEnabled = false

    /**
     * Puts x's raw IEEE bits in the high 32 bits and y's in the low 32; the mask stops a negative
     * y such as -1f (bits 0xBF800000) from sign-extending over x's half.
     */
    fun packFloatsToLong(x: Float, y: Float): Long {
        return (x.toBits().toLong() shl 32) or (y.toBits()
            .toLong() and 4294967295L)
    }

    /**
     * Appends the short class name, then '{' and the identity hash in hex, e.g. Foo{1a2b; no
     * closing brace is written here.
     */
    fun appendObjectIdentity(o: Any?, builder: StringBuilder) {
        if (o == null) {
            builder.append("null")
            return
        }
        var type: String? = o::class.java.simpleName
        // Anonymous classes report an empty simple name, so the text after the last '.' of the
        // binary name is used instead, e.g. Outer$1.
        if (type.isNullOrEmpty()) {
            type = o::class.java.name
            val index = type.lastIndexOf('.')
            if (index > 0) {
                type = type.substring(index + 1)
            }
        }

        builder.append(type)
        builder.append('{').append(Integer.toHexString(System.identityHashCode(o)))
    }

    /**
     * Calls c(key), then reads d(); when that is the same object as cv.a.b, a new bv is created
     * and passed to m, otherwise the result is cast to bv and reused. Either way its block is
     * replaced through i before n() is called.
     */
    fun cv.rememberComposableLambda(
        key: Int,
        tracked: Boolean,
        block: Any?,
    ): av {
        c(key)
        val result = d()
        val composableLambda = when {
            result === cv.a.b -> bv(key, tracked).apply {
                this@rememberComposableLambda.m(
                    this
                )
            }
            else -> result as bv
        }
        composableLambda.i(block)
        n()
        return composableLambda
    }

    /**
     * Unlike the method above, this builds a fresh bv on every call and consults nothing stored.
     */
    fun composableLambda(
        key: Int,
        tracked: Boolean,
        block: Any?
    ): av =
        bv(key, tracked).apply { i(block) }

    /**
     * The shift is 3*(i mod 10)+1, so i=3 gives 2 shl 10 = 2048, and i=13 gives the same value.
     */
    fun getTwoShiftedBy(i: Int): Int {
        return 2.shl(i % 10 * 3 + 1)
    }

    /**
     * All trigger names are gathered and the cursor closed before any DROP runs, so no statement
     * alters sqlite_master while the query over it is open. Only names starting with
     * room_fts_content_sync_ are dropped; with none present nothing is executed.
     */
    fun dropFtsSyncTriggers(db: dh3) {
        val existingTriggers = mutableSetOf<String>()
        db.i0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0))
            }
        }
        existingTriggers.forEach { trigger ->
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.w("DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    /**
     * requireViewById throws if the id matches no view; if neither the view nor any ancestor
     * yields a controller, error throws IllegalStateException naming the activity and id.
     */
    fun findNavController(activity: Activity, id: Int): h32 {
        val view = ActivityCompat.requireViewById<View>(activity, id)
        // Walks up the view hierarchy and takes the first controller found
        return generateSequence(view, b42.l).mapNotNull(c42.l).firstOrNull()
            ?: error("Activity $activity does not have a NavController set on $id")
    }

    /**
     * Returns whatever is already stored under the JOB_KEY string; only when nothing is there is a
     * new value built and passed to d under the same key, and d's result is returned.
     */
    fun getViewModelCoroutineScope(androidViewModel: ny3): f00 {
        val existingScope =
            androidViewModel.b("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") as f00?
        if (existingScope != null) {
            return existingScope
        }
        return androidViewModel.d(
            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
            qs((kp2.b(null, 1) as yb1).d(kr1.a.q0()))
        ) as f00
    }

    /**
     * ic is returned unchanged in every case; only info.hintText may be filled, when ic is
     * non-null and no hint is set, from the nearest x14 ancestor's a(). The walk stops at the
     * first parent that is not a View.
     */
    fun attachHintFromParent(ic: InputConnection?, info: EditorInfo, view: View): InputConnection? {
        when {
            ic == null || info.hintText != null -> return ic
            else -> run {
                var p = view.parent
                while (p is View) {
                    if (p is x14) {
                        info.hintText = p.a()
                        return ic
                    }
                    p = p.parent
                }
                return ic
            }
        }
    }

    /**
     * Copies rows into an in-memory MatrixCursor only when copying is requested and the result is
     * windowed, and then only before Android M or when the window holds fewer rows than the full
     * count, e.g. 120 of 500. The copy closes the original through use, and a column type outside
     * the five SQLite types throws IllegalStateException.
     */
    fun copyWindowedCursor(db: androidx.room.b, sqLiteQuery: gh3, copyIfNeeded: Boolean, signal: CancellationSignal?): Cursor {
        val cursor = db.p(sqLiteQuery, null)
        if (!copyIfNeeded || cursor !is AbstractWindowedCursor) return cursor

        val rows: Int
        val total = cursor.count
        rows = if (cursor.hasWindow()) {
            cursor.window.numRows
        } else total
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || rows < total) {
            return cursor.use { c ->
                val newCursor = MatrixCursor(c.columnNames, c.count)
                while (c.moveToNext()) {
                    val row = arrayOfNulls<Any>(c.columnCount)
                    for (i in 0 until c.columnCount) {
                        row[i] = when (c.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> c.getString(i)
                            Cursor.FIELD_TYPE_BLOB -> c.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    newCursor.addRow(row)
                }
                newCursor
            }
        }
        return cursor
    }

    @Throws(IOException::class)
    fun InputStream.readFully(size: Int): ByteArray {
        val bytes = ByteArray(size)
        var read = 0
        while (read < size) {
            val newRead = read(bytes, read, size - read)
            if (newRead < 0) {
                error("Not enough bytes to read: $size")
            }
            read += newRead
        }
        return bytes
    }

    @Throws(IOException::class)
    fun InputStream.readLittleEndianLong(size: Int): Long {
        val bytes = readFully(size)
        var result = 0L
        for (i in 0 until size) {
            // Byte i lands at bits 8i, and masking with 0xff stops a negative byte from
            // sign-extending, so bytes 0x34, 0x12 read as 0x1234.
            result += (bytes[i].toLong() and 0xffL) shl (i * 8)
        }
        return result
    }
    @Throws(IOException::class)
    fun InputStream.readLittleEndianShort() = readLittleEndianLong(size = 2).toInt()
    /**
     * Returns Long, so a 4-byte value with its top bit set stays positive.
     */
    @Throws(IOException::class)
    fun InputStream.readLittleEndianInt() = readLittleEndianLong(size = 4)
    @Throws(IOException::class)
    fun InputStream.readUnsignedByte() = readLittleEndianLong(size = 1).toInt()

    /**
     * SQLite stores the user version as a 4-byte big-endian integer at header offset 60, and
     * ByteBuffer reads big-endian by default. A shared lock over those bytes is requested without
     * waiting, and closing the channel releases it.
     */
    fun File.readUserVersion(): Int {
        return inputStream().channel.use { channel ->
            val bb = ByteBuffer.allocate(4)
            channel.tryLock(60L, 4L, true)
            channel.position(60L)
            if (channel.read(bb) != 4) throw IOException("Bad database header, unable to read 4 bytes at offset 60")
            bb.rewind()
            bb.int
        }
    }
    /**
     * A null receiver always counts as equivalent; otherwise both sides must be TypeModel and
     * match when the receiver is not nullable, the two are equal, or their inner values are equal.
     * Any other pairing gives false.
     */
    infix fun DataModel?.isEquivalent(other: DataModel?): Boolean {
        if (this == null) {
            return true
        }
        if (this is TypeModel && other is TypeModel) {
            return !isNullable ||
                    this == other || inner == other.inner
        }
        return false
    }
    /**
     * Same shift as getTwoShiftedBy with base 1, so i=3 gives 1 shl 10 = 1024, half of that
     * method's result.
     */
    fun getOneShiftedBy(i: Int): Int {
        return 1.shl(i % 10 * 3 + 1)
    }
    fun Any.toStringWithHash(hash: String): String {
        // Anonymous classes have an empty simpleName, so the full name is used. The given hash
        // follows the '@'.
        val result = if (javaClass.isAnonymousClass) {
            javaClass.name
        } else {
            javaClass.simpleName
        }
        return result + "@" + hash
    }

    @Throws(IOException::class)
    fun OutputStream.writeLittleEndian(value: Long, size: Int) {
        // Writes size bytes lowest first, so value 0x1234 with size 2 gives 0x34, 0x12, the order
        // readLittleEndianLong reads back.
        val bytes = ByteArray(size)
        for (i in 0 until size) {
            bytes[i] = (value shr i * 8 and 0xffL).toByte() // Sequentially write LSByte at the smallest index
        }
        write(bytes)
    }
    /**
     * The lower bound is checked first, so when i2 exceeds i3 a value below i2 returns i2;
     * clampInt(5, 0, 3) returns 3.
     */
    fun clampInt(i: Int, i2: Int, i3: Int): Int {
        return if (i < i2) i2 else if (i > i3) i3 else i
    }

    /**
     * Only the low 16 bits of value reach the stream.
     */
    fun OutputStream.writeLittleEndianShort(value: Int) {
        writeLittleEndian(value.toLong(), size = 2)
    }
}
