/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment has none.
 */
package com.ixdedex.status.ui.status_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?: error("Fragment ${fragment} has null arguments")
}
