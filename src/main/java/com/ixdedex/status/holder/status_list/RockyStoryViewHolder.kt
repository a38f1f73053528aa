/*
 * Binds a RockyStory into a row showing its name and its avatar, which Glide loads from avatarUrl
 * with a circle crop and a cross-fade. The class is open so other holders can extend it. The click
 * area gets a StickerPackClickListener wrapped around this holder, and detailCallback is kept as a
 * public property.
 */
package com.ixdedex.status.holder.status_list

import android.view.View
import com.bumptech.glide.Glide
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.ui.base.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.clickArea
import unnamed.RockyStoryBinding
import unnamed.StickerPackClickListener

open class RockyStoryViewHolder(
    val binding: RockyStoryBinding,
    val detailCallback: (RockyStory, viewType: Int) -> Unit
) : BaseViewHolder<RockyStory>(binding.root) {

    companion object {
        const val viewType = 0
    }

    init {
        binding.clickArea.setOnClickListener(StickerPackClickListener(this))
    }

    override fun bind(data: RockyStory, position: Int) {
        with(data as RockyStory) {
            super.bind(this, position)
            binding.tvName.text = name

            // The image is forced visible on every bind, so a recycled row whose image had been
            // hidden shows it again.
            binding.ivImage.visibility = View.VISIBLE

            Glide.with(itemView.context)
                .load(avatarUrl)
                .transform(CircleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivImage)
        }

    }

}
