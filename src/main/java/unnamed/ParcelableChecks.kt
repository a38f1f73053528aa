/*
 * Decides whether a value may go into a bundle. A TypedValue is accepted only when its type is one
 * of three value-type objects, and its wrapped value is then checked the same way. Any other
 * object is accepted only as an instance of a listed class.
 */
package unnamed

import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

/**
 * Checks at runtime whether a value can be stored in a bundle.
 */
object ParcelableChecks {

    /**
     * List of "parcelable" classes that are safe to use.
     */
    val allowedTypes = arrayOf(Serializable::class.java, Parcelable::class.java, String::class.java, SparseArray::class.java, Binder::class.java, Size::class.java, SizeF::class.java)

    fun isBundleSafe(bundleOb: Any): Boolean {
        if (bundleOb is TypedValue) {
            val type = bundleOb.type
            // Compared by identity, so only those exact objects match.
            if (type === PrimitiveValueTypes
                    || type === ArrayValueTypes
                    || type === BundleValueTypes) {
                val value = bundleOb.value
                return if (value == null) {
                    true
                } else isBundleSafe(value)
            }
            return false
        }

        for (allowedClass in allowedTypes) {
            if (allowedClass.isInstance(bundleOb)) {
                return true
            }
        }
        return false
    }
}
