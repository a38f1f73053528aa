/*
 * Reports a status view through the view model's launchDataLoad, but only for statuses whose
 * sourceType is WHATSAPP. Every other source is ignored.
 */
package com.ixdedex.status.ui.status_detail

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import unnamed.reportViewStatus

internal class WhatsAppStatusHandler(private val ref: StatusDetailFragment) : (StatusInfo) -> Unit {
    override fun invoke(statusInfo: StatusInfo) {
        when (statusInfo.sourceType) {
            StatusSourceType.WHATSAPP -> {
                ref.statusViewModel.launchDataLoad {
                    // reportViewStatus receives the view model itself as well as the status.
                    reportViewStatus(statusInfo, ref.statusViewModel)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }
}
