/*
 * Binds one NotificationRoom into a list row: a circle-cropped image loaded by Glide with a
 * cross-fade, the title, the text, and the post time formatted as a day/month/year date. Clicks on
 * the click area go to a RoomHolderClickListener that is given this holder, and roomCallback is
 * kept as a public property.
 */
package com.ixdedex.status.holder.message_recover

import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.local.entities.NotificationRoom
import com.ixdedex.status.ui.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.RoomBinding
import unnamed.RoomHolderClickListener

class RoomHolder(
    val binding: RoomBinding,
    val roomCallback: (NotificationRoom, viewType: Int) -> Unit
) : BaseViewHolder<NotificationRoom>(binding.root) {

    companion object {
        const val viewType = 0
    }

    init {
        // The listener is attached once here rather than in bind, so a recycled row keeps a single
        // listener.
        binding.clickArea.setOnClickListener(RoomHolderClickListener(this))
    }

    override fun bind(data: NotificationRoom, position: Int) {
        with(data as NotificationRoom) {
            super.bind(this, position)

            Glide.with(itemContext).load(entity.imageFilePath)
                .transform(
                    CircleCrop()
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivImage)

            binding.tvTitle.text = entity.title
            binding.tvText.text = entity.text
            binding.tvDate.setDate(entity.postTime)
        }
    }
}

/**
 * Treats the timestamp as epoch milliseconds and formats it in the default time zone; for example,
 * 0 gives "01/01/1970" under UTC.
 */
private fun TextView.setDate(timestamp: Long) {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    val date = Date(timestamp)
    this.text = dateFormat.format(date)
}
