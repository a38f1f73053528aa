/*
 * Shows a horizontal strip of TikTok stories inside a single status list row. The RecyclerView and
 * its adapter are set up once at construction. Each bind pulls the current stories from
 * getTikTokStoriesCallback and submits them. An EdgeReachListener passes a Boolean to
 * setViewPagerPageableCallback.
 */
package com.ixdedex.status.holder.status_list

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdedex.status.adapter.TikTokStoryAdapter
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.ITikTokStoryListBinding
import unnamed.EdgeReachListener

class StatusTikTokStoryListViewHolder(
    val binding: ITikTokStoryListBinding,
    val lifecycleOwner: LifecycleOwner,
    val getTikTokStoriesCallback: () -> List<TikTokStory>,
    val fetchTikTokUserDataCallback: (TikTokStory) -> Unit,
    val tikTokStoryDetailCallback: (TikTokStory, viewType: Int) -> Unit,
    val setViewPagerPageableCallback: (Boolean) -> Unit
) : BaseViewHolder<StatusInfo>(binding.root) {
    /**
     * The adapter is lazy, but init reads it first, so in practice it is built together with the
     * holder.
     */
    val adapter by lazy {
        TikTokStoryAdapter(
            lifecycleOwner,
            tikTokStoryDetailCallback,
            fetchTikTokUserDataCallback
        )
    }

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is needed because inside with, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@StatusTikTokStoryListViewHolder.adapter
            addOnItemTouchListener(
                EdgeReachListener(this) {
                    setViewPagerPageableCallback(it)
                }
            )
        }


    }

    override fun bind(data: StatusInfo, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)

            // The StatusInfo's contents are not used; the list comes only from the callback.
            adapter.submitList(getTikTokStoriesCallback())

            // Each bind returns the strip to the first story; this is skipped when the list is
            // empty.
            if (adapter.itemCount > 0) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

    }

}
