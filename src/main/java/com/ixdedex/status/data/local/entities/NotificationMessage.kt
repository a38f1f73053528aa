/*
 * A notification list item that is either a message wrapping an optional NotificationMessageEntity
 * or a date row, with datetime defaulting to 0.
 */
package com.ixdedex.status.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 描述：信息包装类
 */
@Parcelize
data class NotificationMessage(
    val type: Type,
    val entity: NotificationMessageEntity? = null,
    val datetime: Long = 0L
) : AdapterData.Data<NotificationMessage.Type>, Parcelable, Serializable {
    /**
     * identifier is the data class hashCode over type, entity and datetime, so items with equal
     * contents get equal identifiers.
     */
    override val dataType: Type
        get() = type

    /**
     * identifier instead of getIdentifier
     */
    override val identifier: Long
        get() = hashCode().toLong()

    enum class Type {
        MESSAGE,
        DATE
    }
}
