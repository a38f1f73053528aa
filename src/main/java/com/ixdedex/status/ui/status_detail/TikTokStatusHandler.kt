/*
 * Forwards a TikTokStatus to the fragment's view model, running downloadTikTokStatus inside its
 * launchDataLoad wrapper.
 */
package com.ixdedex.status.ui.status_detail

import com.ixdedex.status.data.remote.entities.TikTokStatus

internal class TikTokStatusHandler(private val ref: StatusDetailFragment) : (TikTokStatus) -> Unit {
    override fun invoke(status: TikTokStatus) {
        ref.statusViewModel.launchDataLoad {
            ref.statusViewModel.downloadTikTokStatus(status)
        }
    }
}
