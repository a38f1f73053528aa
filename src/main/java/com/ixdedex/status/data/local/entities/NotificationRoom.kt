/*
 * A single-kind list item wrapping a NotificationRoomEntity, whose Type enum has only ROOM.
 */
package com.ixdedex.status.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 描述：NotificationRoom
 */
@Parcelize
data class NotificationRoom(
    val type: Type,
    val entity: NotificationRoomEntity
) : AdapterData.Data<NotificationRoom.Type>, Parcelable, Serializable {
    /**
     * identifier comes from this data class's hashCode over type and entity, so it follows the
     * entity's own hashCode.
     */
    override val dataType: Type
        get() = type

    /**
     * identifier instead of getIdentifier
     */
    override val identifier: Long
        get() = hashCode().toLong()

    enum class Type {
        ROOM
    }
}
