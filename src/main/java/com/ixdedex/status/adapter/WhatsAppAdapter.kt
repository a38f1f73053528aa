/*
 * Creates the row holder for a list of WhatsAppInfoEntity items. Only the NORMAL type has a
 * layout, and any other type gives null. The row's child views are found one at a time and packed
 * into a WhatsAppBinding, which is passed to a WhatsAppHolder together with the optional callback
 * taking a Boolean and an Int.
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
import com.ixdedex.status.holder.message_recover.selet_whatsapp.WhatsAppHolder
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.WhatsAppBinding

class WhatsAppAdapter(
    lifecycleOwner: LifecycleOwner,
    val callback: ((Boolean, Int) -> Unit)?
) : BaseListAdapter<WhatsAppInfoEntity, WhatsAppInfoEntity.Type>(lifecycleOwner) {

    /**
     * Cached once, so dataTypes returns the same array rather than a new copy from each values()
     * call.
     */
    val types = WhatsAppInfoEntity.Type.values()

    override val dataTypes: Array<WhatsAppInfoEntity.Type> get() = types

    override fun createViewHolder(parent: ViewGroup, viewType: WhatsAppInfoEntity.Type): BaseViewHolder<WhatsAppInfoEntity>? {
        viewType as WhatsAppInfoEntity.Type
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            WhatsAppInfoEntity.Type.NORMAL -> {
                val view = inflater.inflate(R.layout.i_whatsapp, parent, false)
                // Look up the child views; the first missing one is reported by its resource name
                var missingId = R.id.iv_check_box
                // Lookups run in order: check box, icon, name, background. Before each lookup,
                // missingId is moved on to that lookup's ID.
                val checkBoxView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check_box)
                if (checkBoxView != null) {
                    missingId = R.id.iv_whatsapp
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_whatsapp)
                    if (iconView != null) {
                        missingId = R.id.tv_whatsapp
                        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_whatsapp)
                        if (nameView != null) {
                            missingId = R.id.v_whatsapp
                            val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.v_whatsapp)
                            if (backgroundView != null) {
                                // The root is cast to ConstraintLayout, so any other root type in
                                // i_whatsapp throws ClassCastException. The last argument here is
                                // 1, where WhatsAppAdapter2 passes 0.
                                val binding = WhatsAppBinding(view as ConstraintLayout, checkBoxView, iconView, nameView, backgroundView, 1)
                                return WhatsAppHolder(binding, callback)
                            }
                        }
                    }
                }
                // This is reached only after a failed lookup. For example, if the check box is
                // found but iv_whatsapp is not, missingId is iv_whatsapp and the message names
                // that resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> null
        }
    }

}
