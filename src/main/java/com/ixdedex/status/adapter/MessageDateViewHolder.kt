/*
 * Labels a date row as today, yesterday or a formatted date, relative to parseDateToMillis applied
 * to the current time.
 */
package com.ixdedex.status.adapter

import androidx.lifecycle.LifecycleOwner
import com.ixdedex.status.data.local.entities.NotificationMessage
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.MessageDateBinding
import unnamed.formatDate
import unnamed.parseDateToMillis

class MessageDateViewHolder(
    private val binding: MessageDateBinding,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<NotificationMessage>(binding.root) {

    override fun bind(data: NotificationMessage, position: Int) {
        super.bind(data, position)

        val datetime = System.currentTimeMillis().parseDateToMillis()
        // With reference R, an item at or after R reads today, one from R minus a day up to R
        // reads yesterday, so R minus 1000 is yesterday and R minus 86400001 goes to formatDate.
        if (data.datetime >= datetime) {
            binding.tvDate.setText(R.string.messages_date_today)
        } else if (data.datetime < datetime && data.datetime >= datetime - 86400000L) {
            // 86400000L is one day in milliseconds
            binding.tvDate.setText(R.string.messages_date_yesterday)
        } else {
            binding.tvDate.text = data.datetime.formatDate()
        }
    }
}
