/*
 * Reuses the StatusWhatsAppViewHolder row for recommended statuses; both bind overloads end in the
 * parent StatusInfo bind.
 */
package com.ixdedex.status.holder.status_list

import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import unnamed.NotificationItemBinding

class StatusRecommendViewHolder(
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
    /**
     * Accepts an AdapterData.Data and casts it to StatusInfo, so any other Data subtype throws
     * ClassCastException.
     */
    @JvmName("bindAdapterData")
    fun bind(data: AdapterData.Data<*>, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)
        }
    }

    override fun bind(data: StatusInfo, position: Int) {
        super.bind(data, position)
    }
}
