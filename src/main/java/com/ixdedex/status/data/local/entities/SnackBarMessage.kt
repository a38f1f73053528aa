/*
 * Holds a message kind plus a string-resource id or literal text, resolved on each read into
 * display text and a background color.
 */
package com.ixdedex.status.data.local.entities

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.keeper.R
import unnamed.getColorCompat

data class SnackBarMessage(
    val type: Type,
    val resource: Any
) {
    enum class Type {
        NORMAL, ERROR
    }

    /**
     * An Int is treated as a string resource and looked up through the application context; any
     * other type gives an empty string.
     */
    val message: String
        get() = when (resource) {
            is Int -> KeeperApplication.getAppContext().getString(resource)
            is String -> resource
            else -> ""
        }

    val backgroundColor: Int
        get() = when (type) {
            Type.NORMAL -> getColorCompat(R.color.colorPrimary)
            Type.ERROR -> getColorCompat(R.color.red)
        }
}
