/*
 * Shows one notification message's text and its post time, read as epoch milliseconds and
 * formatted as hour, minutes and AM/PM marker in the default locale, such as 3:05 PM.
 */
package com.ixdedex.status.adapter

import androidx.lifecycle.LifecycleOwner
import com.ixdedex.status.data.local.entities.NotificationMessage
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.MessageContentBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageContentViewHolder(
    private val binding: MessageContentBinding,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<NotificationMessage>(binding.root) {

    override fun bind(data: NotificationMessage, position: Int) {
        super.bind(data, position)

        // When entity is null, bind returns early, so a reused holder keeps the previous item's
        // text and time.
        val notification = data.entity ?: return
        binding.tvContent.text = notification.text
        binding.tvTime.text = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(notification.postTime))
    }
}
