/*
 * Describes an app by package, display name and selection flag for use as adapter data that can be
 * parcelled or serialized.
 */
package com.ixdedex.status.data.local.entities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.ixdedex.status.keeper.R
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class WhatsAppInfoEntity(
    val packageName: String,
    val name: String,
    val isSelected: Boolean
): AdapterData.Data<WhatsAppInfoEntity.Type>, Parcelable, Serializable {

    enum class Type {
        NORMAL
    }

    override val dataType: Type get() = Type.NORMAL

    /**
     * Comes from the data-class hash, so equal fields share an identifier and toggling isSelected
     * changes it.
     */
    override val identifier: Long get() = hashCode().toLong()

    /**
     * Any lookup failure falls back to the bundled ic_wa drawable.
     */
    fun getDrawable(context: Context): Drawable? {
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: Exception) {
            ContextCompat.getDrawable(context, R.drawable.ic_wa)
        }
    }
}
