/*
 * Reuses the StatusWhatsAppViewHolder row for downloaded statuses, passing every callback straight
 * up and changing a few views after the shared bind.
 */
package com.ixdedex.status.holder.status_list

import android.view.View
import com.ixdedex.status.data.remote.entities.StatusInfo
import unnamed.NotificationItemBinding
import unnamed.formatDate
import unnamed.*

class StatusDownloadedViewHolder(
    binding: NotificationItemBinding,
    detailCallback: (StatusInfo, viewType: Int) -> Unit,
    downloadCallback: (StatusInfo, viewType: Int) -> Unit,
    sendCallback: (StatusInfo, viewType: Int) -> Unit
) : StatusWhatsAppViewHolder(
    binding,
    detailCallback,
    downloadCallback,
    sendCallback
) {
    // The parent bind runs first, so the changes below override whatever it set.
    override fun bind(data: StatusInfo, position: Int) {
        super.bind(data, position)

        // The username slot shows lastModify as a formatted date instead of a name.
        binding.tvUsername.text = formatDate(data.lastModify)
        binding.tvUsername.visibility = View.VISIBLE
        binding.tvShareCount.visibility = View.GONE
        binding.ivWa.visibility = View.GONE
        binding.ivSendToWa.visibility = View.VISIBLE
    }

}
