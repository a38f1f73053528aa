/*
 * Callback that stores the given boolean as the view model's isTracking flag.
 */
package com.ixdedex.status.ui.status_detail

internal class SetBooleanFlagHandler(private val ref: StatusDetailFragment) : (Boolean) -> Unit {
    override fun invoke(tracking: Boolean) {
        ref.statusViewModel.isTracking = tracking
    }
}
