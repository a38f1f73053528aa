/*
 * Shows the fragment's toolbar layout if hidden and hides it if shown, returning the new
 * visibility.
 */
package com.ixdedex.status.ui.status_detail

import androidx.core.view.isVisible

internal class ToggleToolbarAction(private val ref: StatusDetailFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val visible = ref.binding.clToolBarLayout.isVisible
        ref.binding.clToolBarLayout.isVisible = !visible
        return !visible
    }
}
