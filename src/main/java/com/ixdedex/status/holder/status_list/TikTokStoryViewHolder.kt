package com.ixdedex.status.holder.status_list

import android.view.View
import com.bumptech.glide.Glide
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.CrossFadeOptions
import unnamed.StickerPackClickListener
import unnamed.TikTokStoryItemBinding
import unnamed.RequestTransform

class TikTokStoryViewHolder(
    val binding: TikTokStoryItemBinding,
    private val detailCallback: (TikTokStory, Int) -> Unit,
    private val fetchTikTokUserDataCallback: (TikTokStory) -> Unit

) : BaseViewHolder<AdapterData.Data>(binding.root) {

    init {


        binding.storyView.setOnClickListener(object : StickerPackClickListener() {
            override fun doClick(view: View) {
                // The cast assumes the bound data is a TikTokStory, as enforced in bind.
                detailCallback(retrieveData() as TikTokStory, adapterPosition)
            }
        })

    }




    override fun bind(data: AdapterData.Data, pos: Int) {
        val bindValue = data as TikTokStory
        super.bind(bindValue, pos)

        val intData = bindValue.tikTokData
        // When tikTokData is null, the nickname and image are left as they are.
        if(intData != null){
            binding.nicknameView.text = intData.itemInfo.itemStruct.author.nickname

            binding.ivImage.visibility = View.VISIBLE
            val context = itemView.context



            // The author's avatar thumbnail goes through RequestTransform and appears with a
            // cross-fade.
            val thumbRequest = Glide.with(context)
                .load(intData.itemInfo.itemStruct.author.avatarThumb)
                .transform(RequestTransform())

            thumbRequest.transition(CrossFadeOptions.create()).into(binding.ivImage)

        }
    }



    companion object {
        val DEFAULT_VALUE = 0
    }
}
