package com.ixdedex.status.holder.status_list

import android.view.View
import com.bumptech.glide.Glide
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.CrossFadeOptions
import unnamed.ImageTransformation
import unnamed.RockyStoryBinding
import unnamed.StickerPackClickListener

/**
 * Open, so subclasses can reuse this name and avatar binding.
 */
open class RockyStoryViewHolder(
    val binding: RockyStoryBinding,
    val detailCallback: (RockyStory, viewType: Int) -> Unit
) : BaseViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }

    init {
        binding.clickArea.setOnClickListener(StickerPackClickListener(this))
    }

    override fun bind(data: AdapterData.Data, position: Int) {
        with(data as RockyStory) {
            super.bind(this, position)
            binding.tvName.text = name

            // Reset on every bind because a recycled view may arrive with the image hidden.
            binding.ivImage.visibility = View.VISIBLE

            // The crossfade runs on each load, including rebinds of recycled rows.
            Glide.with(itemView.context)
                .load(avatarUrl)
                .transform(ImageTransformation(), true)
                .transition(CrossFadeOptions.create())
                .into(binding.ivImage)
        }

    }

}
