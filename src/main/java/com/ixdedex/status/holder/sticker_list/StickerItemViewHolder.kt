/*
 * Shows one sticker cell: bind loads the image through Glide with a half-size thumbnail first and
 * marks animated packs. The button listener is attached once, at construction.
 */
package com.ixdedex.status.holder.sticker_list

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.ixdedex.status.data.remote.entities.StickerItem
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.StickerClickListeners
import unnamed.StickerItemLayoutBinding

class StickerItemViewHolder(private val binding: StickerItemLayoutBinding) :
    BaseViewHolder<StickerItem>(binding.root) {

    init {
        binding.btn.setOnClickListener(StickerClickListeners.defaultListener)
    }

    override fun bind(data: StickerItem, position: Int) {
        super.bind(data, position)
        Glide.with(itemView).load(data.url).thumbnail(0.5f).into(binding.ivSticker)

        // isVisible hides with GONE when false, so a recycled cell from an animated pack loses its
        // play marker.
        binding.ivPlay.isVisible = data.isAnimatedStickerPack
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
