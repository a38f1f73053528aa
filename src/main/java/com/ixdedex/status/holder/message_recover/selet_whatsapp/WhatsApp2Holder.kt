/*
 * Binds a WhatsAppInfoEntity into a selectable row that shows its drawable icon and its name. The
 * isSelected flag both shows or hides the check icon and sets the root view's selected state.
 */
package com.ixdedex.status.holder.message_recover.selet_whatsapp

import android.view.View
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.WhatsApp2HolderClickListener
import unnamed.WhatsAppItemBinding

class WhatsApp2Holder(
    val binding: WhatsAppItemBinding,
    val selectCallback: ((WhatsAppInfoEntity, Int) -> Unit)?
) : BaseViewHolder<WhatsAppInfoEntity>(binding.root) {

    companion object {
        const val viewType = 0
    }

    init {
        // The listener is built once per holder and receives the holder itself.
        binding.clickArea.setOnClickListener(WhatsApp2HolderClickListener(this))
    }

    override fun bind(data: WhatsAppInfoEntity, position: Int) {
        with(data as WhatsAppInfoEntity) {
            super.bind(this, position)
            binding.ivIcon.setImageDrawable(getDrawable(itemContext))
            binding.tvName.text = name
            // GONE rather than INVISIBLE, so an unselected row gives up the check icon's space.
            binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The root's selected state lets any state-aware background on it react.
            binding.root.isSelected = isSelected
        }
    }
}
