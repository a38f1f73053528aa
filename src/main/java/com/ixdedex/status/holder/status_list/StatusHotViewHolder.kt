/*
 * Reuses the StatusWhatsAppViewHolder row for hot statuses, passing four callbacks up and keeping
 * changeVisibilityCallback as its own public property.
 */
package com.ixdedex.status.holder.status_list

import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import unnamed.NotificationItemBinding

class StatusHotViewHolder(
    binding: NotificationItemBinding,
    detailCallback: (StatusInfo, viewType: Int) -> Unit,
    downloadCallback: (StatusInfo, viewType: Int) -> Unit,
    sendCallback: (StatusInfo, viewType: Int) -> Unit,
    val changeVisibilityCallback: (StatusInfo, viewType: Int) -> Unit
) : StatusWhatsAppViewHolder(
    binding,
    detailCallback,
    downloadCallback,
    sendCallback
) {
    /**
     * This overload casts data to StatusInfo and runs the parent bind; any Data that is not a
     * StatusInfo throws ClassCastException.
     */
    @JvmName("bindAdapterData")
    fun bind(data: AdapterData.Data<*>, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)

            // The hot status is read but not shown
            hotStatus
        }

    }

    override fun bind(data: StatusInfo, position: Int) {
        super.bind(data, position)

        // The hot status is read but not shown
        data.hotStatus
    }
}
