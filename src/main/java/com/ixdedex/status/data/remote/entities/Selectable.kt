package com.ixdedex.status.data.remote.entities

/**
 * Selection and enable state are separate flags; implementers keep both.
 */
interface Selectable {

    /**
     * The selected value.
     */
    var isSelected: Boolean

    /**
     * The enable/disable value.
     */
    var isEnable: Boolean
}
