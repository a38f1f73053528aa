/*
 * Adapts a list of notification messages into two kinds of rows, message content and date
 * separators, by binding each layout's views by hand and handing the binding to the matching
 * holder. The same lifecycle owner the adapter observes is passed to every holder it builds.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.data.local.entities.NotificationMessage
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.MessageContentBinding
import unnamed.MessageDateBinding

class NotificationRoomAdapter(
    lifecycleOwner: LifecycleOwner
): BaseListAdapter<NotificationMessage, NotificationMessage.Type>(lifecycleOwner) {

    /**
     * values() returns a fresh array on every call, so the array is built once here and returned
     * by dataTypes.
     */
    private val types = NotificationMessage.Type.values()

    override val dataTypes: Array<NotificationMessage.Type> get() =  types

    override fun createViewHolder(
        parent: ViewGroup,
        type: NotificationMessage.Type
    ): BaseViewHolder<NotificationMessage>? {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout is bound by hand; a missing child view fails with its resource name
        return when (type) {
            // The when has no else branch, so it covers both MESSAGE and DATE and this method
            // never returns null; a new constant in the enum would not compile here until it is
            // handled.
            NotificationMessage.Type.MESSAGE -> {
                val view = inflater.inflate(R.layout.i_message_content, parent, false)
                val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_content))
                val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_time))
                // The cast requires the layout's root view to be a ConstraintLayout, otherwise a
                // ClassCastException is thrown while the row is created.
                MessageContentViewHolder(
                    MessageContentBinding(view as ConstraintLayout, tvContent, tvTime),
                    lifecycleOwner
                )
            }
            NotificationMessage.Type.DATE -> {
                val view = inflater.inflate(R.layout.i_message_date, parent, false)
                val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_date))
                MessageDateViewHolder(
                    MessageDateBinding(view as ConstraintLayout, tvDate),
                    lifecycleOwner
                )
            }
        }
    }
}
