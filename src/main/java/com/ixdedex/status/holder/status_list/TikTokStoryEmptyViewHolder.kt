/*
 * Binds a TikTok story placeholder cell without touching any views; after the base bind it only
 * passes the story to the fetch callback.
 */
package com.ixdedex.status.holder.status_list

import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.TikTokStoryEmptyBinding

class TikTokStoryEmptyViewHolder(
    binding: TikTokStoryEmptyBinding,
    private val fetchTikTokUserDataCallback: (TikTokStory) -> Unit

) : BaseViewHolder<TikTokStory>(binding.root) {
    override fun bind(data: TikTokStory, pos: Int) {

        val bindValue = data as TikTokStory
        super.bind(bindValue, pos)
        fetchTikTokUserDataCallback(bindValue)
    }
}
