/*
 * Binds a WhatsAppInfoEntity into the same item layout as WhatsApp2Holder, showing the icon and
 * name. Instead of hiding the check icon, it only toggles that icon's selected state.
 */
package com.ixdedex.status.holder.message_recover.selet_whatsapp

import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.WhatsAppHolderClickListener
import unnamed.WhatsAppItemBinding

class WhatsAppHolder(
    val binding: WhatsAppItemBinding,
    val selectCallback: ((position: Boolean, viewType: Int) -> Unit)?
) : BaseViewHolder<WhatsAppInfoEntity>(binding.root) {

    companion object {
        const val viewType = 0
    }

    init {
        binding.clickArea.setOnClickListener(WhatsAppHolderClickListener(this))
    }

    override fun bind(data: WhatsAppInfoEntity, position: Int) {
        with(data as WhatsAppInfoEntity) {
            super.bind(this, position)
            binding.ivIcon.setImageDrawable(getDrawable(itemContext))
            binding.tvName.text = name
            // The icon stays visible, so how it looks depends on its drawable reacting to the
            // selected state.
            binding.ivSelected.isSelected = isSelected
        }
    }
}
