package com.ixdedex.status.data.remote.entities

/**
 * Selection and enable state are separate flags; implementers keep both.
 */
interface Selectable {

    /**
     * This function is used to set the selected value
     */
    fun setSelected(boolean: Boolean)

    /**
     * Returns the selected value.
     */
    fun isSelected(): Boolean

    /**
     * Enables or disables the value.
     */
    fun setEnable(boolean: Boolean)

    /**
     * Returns the enable/disable value.
     */
    fun isEnable(): Boolean
}
