/*
 * Binds a list item through the WhatsApp holder. When the item carries TikTok data, it passes that
 * data to the fetch callback and replaces the image, username and share text. Other items get the
 * image shown again and the parent binding run once more.
 */
package com.ixdedex.status.holder.status_list

import android.view.View
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import unnamed.NotificationItemBinding
import unnamed.*

class StatusTikTokViewHolder(
    binding: NotificationItemBinding,
    detailCallback: (StatusInfo,Int) -> Unit,
    downloadCallback: (StatusInfo,Int) -> Unit,
    sendCallback: (StatusInfo,Int) -> Unit,
    private val fetchTikTokDataCallback: (TikTokStatus) -> Unit
) : StatusWhatsAppViewHolder(binding,detailCallback,downloadCallback,sendCallback) {

    override fun bind(data: StatusInfo, pos: Int) {
        super.bind(data,pos)

        val bindValue = data.tikTokStatus
        if(bindValue != null){
            fetchTikTokDataCallback(bindValue)
            isTikTokContent = true

            binding.apply {
                ivImage.visibility = View.INVISIBLE
                // A blank author gives ""; otherwise "@" is added once, so "alice" becomes
                // "@alice" and "@alice" stays.
                tvUsername.text = if (bindValue.author.isBlank()) {
                    ""
                } else {
                    if (bindValue.author.startsWith("@")) bindValue.author else "@${bindValue.author}"
                }
                // Only the text is cleared here; the visibility stays as super.bind set it.
                tvShareCount.text = ""
            }

        }else{
            binding.ivImage.visibility = View.VISIBLE
            isTikTokContent = false
            super.bind(data,pos)
        }


    }

}
