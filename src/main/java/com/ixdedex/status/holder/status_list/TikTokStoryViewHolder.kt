/*
 * Shows a TikTok story cell. A click listener set at construction passes retrieveData(), cast to
 * TikTokStory, and the adapter position to the detail callback. bind fills the nickname and a
 * circular avatar only when the story has TikTok data.
 */
package com.ixdedex.status.holder.status_list

import android.view.View
import com.bumptech.glide.Glide
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.ui.base.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixdedex.status.ui.base.retrieveData
import unnamed.StatusClickListener
import unnamed.TikTokStoryBinding

class TikTokStoryViewHolder(
    val binding: TikTokStoryBinding,
    private val detailCallback: (TikTokStory, Int) -> Unit,
    private val fetchTikTokUserDataCallback: (TikTokStory) -> Unit

) : BaseViewHolder<TikTokStory>(binding.root) {

    init {


        binding.storyView.setOnClickListener(object : StatusClickListener() {
            override fun doClick(view: View) {
                // The cast throws ClassCastException if the stored data is not a TikTokStory.
                detailCallback(retrieveData() as TikTokStory, adapterPosition)
            }
        })

    }




    override fun bind(data: TikTokStory, pos: Int) {
        val bindValue = data as TikTokStory
        super.bind(bindValue, pos)

        val intData = bindValue.tikTokData
        // With no TikTok data nothing is set, so the views keep whatever an earlier bind left in
        // them.
        if(intData != null){
            binding.nicknameView.text = intData.itemInfo.itemStruct.author.nickname

            binding.ivImage.visibility = View.VISIBLE
            val context = itemView.context



            // CircleCrop makes the avatar thumbnail round, and the crossfade fades it into
            // ivImage.
            val thumbRequest = Glide.with(context)
                .load(intData.itemInfo.itemStruct.author.avatarThumb)
                .transform(CircleCrop())

            thumbRequest.transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivImage)

        }
    }



    companion object {
        val DEFAULT_VALUE = 0
    }
}
