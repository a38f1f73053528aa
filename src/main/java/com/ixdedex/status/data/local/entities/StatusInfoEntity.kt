package com.ixdedex.status.data.local.entities

import java.io.Serializable

/**
 * Data class equality compares both id and contentString, not id alone.
 */
data class StatusInfoEntity(
    val id: String,
    val contentString: String
): Serializable
