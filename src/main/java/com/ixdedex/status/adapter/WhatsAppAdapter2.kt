/*
 * Creates holders for a second WhatsAppInfoEntity list, built like WhatsAppAdapter but from the
 * i_whatsapp_2 layout, with an iv_selected image in place of the check box. Only NORMAL rows get a
 * holder, and other types yield null. The binding goes to a WhatsApp2Holder with an optional
 * callback that takes the entity and an Int.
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
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import com.ixdedex.status.holder.message_recover.selet_whatsapp.WhatsApp2Holder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.WhatsAppBinding

class WhatsAppAdapter2(
    lifecycleOwner: LifecycleOwner,
    val callback: ((WhatsAppInfoEntity, Int) -> Unit)?
) : BaseListAdapter<WhatsAppInfoEntity, WhatsAppInfoEntity.Type>(lifecycleOwner) {

    /**
     * Held in a field so dataTypes does not allocate a new array from values() on each access.
     */
    val types = WhatsAppInfoEntity.Type.values()

    override val dataTypes: Array<WhatsAppInfoEntity.Type> get() = types

    override fun createViewHolder(parent: ViewGroup, viewType: WhatsAppInfoEntity.Type): BaseViewHolder<WhatsAppInfoEntity>? {
        viewType as WhatsAppInfoEntity.Type
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            WhatsAppInfoEntity.Type.NORMAL -> {
                val view = inflater.inflate(R.layout.i_whatsapp_2, parent, false)
                // Look up the child views; the first missing one is reported by its resource name
                var missingId = R.id.iv_selected
                // The first lookup; each later lookup runs only if the one before it found its
                // view.
                val selectedView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_selected)
                if (selectedView != null) {
                    missingId = R.id.iv_whatsapp
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_whatsapp)
                    if (iconView != null) {
                        missingId = R.id.tv_whatsapp
                        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_whatsapp)
                        if (nameView != null) {
                            missingId = R.id.v_whatsapp
                            val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.v_whatsapp)
                            if (backgroundView != null) {
                                // This uses the same binding class as WhatsAppAdapter, with
                                // iv_selected in the check-box slot and 0 as the last argument.
                                val binding = WhatsAppBinding(view as ConstraintLayout, selectedView, iconView, nameView, backgroundView, 0)
                                return WhatsApp2Holder(binding, callback)
                            }
                        }
                    }
                }
                // This is reached only after a failed lookup. For example, if iv_selected and
                // iv_whatsapp are found but tv_whatsapp is not, the message names tv_whatsapp.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> null
        }
    }

}
