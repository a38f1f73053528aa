/*
 * Builds rows for a list of notification rooms: ROOM items inflate a layout whose five child views
 * are looked up by hand and wrapped in a RoomBinding for RoomHolder, while any other type falls
 * through to the base adapter's EmptyViewHolder fallback.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.local.entities.NotificationRoom
import com.ixdedex.status.holder.message_recover.RoomHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.RoomBinding

class RoomAdapter(lifecycleOwner: LifecycleOwner, val clickListener: (NotificationRoom, Int) -> Unit): BaseListAdapter<NotificationRoom, NotificationRoom.Type>(lifecycleOwner) {

    /**
     * values() allocates a new array per call, so the types are read once at construction and
     * served by dataTypes.
     */
    private val types: Array<NotificationRoom.Type> =  NotificationRoom.Type.values()

    override val dataTypes: Array<NotificationRoom.Type> get() = types

    override fun createViewHolder(parent: ViewGroup, type: NotificationRoom.Type): BaseViewHolder<NotificationRoom>? {
        val inflater = LayoutInflater.from(parent.context)
        // Returning null lets BaseListAdapter.onCreateViewHolder substitute an EmptyViewHolder for
        // types other than ROOM.
        return when (type) {
            NotificationRoom.Type.ROOM -> {
                // The layout is bound by hand; a missing child view fails with its resource name
                val view = inflater.inflate(R.layout.i_room, parent, false)
                // A layout edit that drops or renames any of these five ids therefore fails as
                // soon as the first room row is created, before anything is bound.
                val ivRoom = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_room))
                val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_date))
                val tvLastMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_last_message)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_last_message))
                val tvRoom = ViewBindings.findChildViewById<TextView>(view, R.id.tv_room)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_room))
                val vRoom = ViewBindings.findChildViewById<View>(view, R.id.v_room)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_room))
                // The root must be a ConstraintLayout or the cast throws; each RoomHolder gets the
                // adapter's single clickListener, which takes the room and an Int.
                RoomHolder(RoomBinding(view as ConstraintLayout, ivRoom, tvDate, tvLastMessage, tvRoom, vRoom), clickListener)
            }
            else -> null
        }
    }
}
